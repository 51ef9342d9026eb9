/*
 * Pages through article versions, showing each one's diff HTML in a WebView with a switch. The
 * switch chooses between the highlighted diff and the same HTML with highlights hidden. The mode
 * and the last scroll offset are fields shared by all pages. Flipping the switch on one page saves
 * that page's scroll position, changes the mode for every page built afterwards, and notifies
 * onCheckedChange. New pages load in the current mode and restore the saved offset once loading
 * finishes.
 */
package com.ey.nleytaxlaw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class HistoryArticleAdapter extends BasePagerAdapter {

    private final List<Article> historyArticles;
    private int scrollY;
    private boolean showDiff;
    private Function1<? super Boolean, Unit> onCheckedChange;


    public HistoryArticleAdapter(final Context context, final List<? extends Article> historyArticles) {
        super();
        this.historyArticles = (List<Article>) historyArticles;
        showDiff = true;
    }

    @NonNull
    @Override
    public View createView(final int index, @NonNull final ViewGroup container) {
        final Article historyArticle = historyArticles.get(index);
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View adapterView = inflater.inflate(R.layout.history_article_history_content, container, false);
        ((Switch) adapterView.findViewById(ResourceIds.switch_view_history)).setClickable(false);
        final String content = showDiff ? historyArticle.getDiffHtml()
                : BookHtmlBuilder.Companion.hideHighlights(historyArticle.getDiffHtml());
        ((WebView) adapterView.findViewById(ResourceIds.wv_article_content)).loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
        ((WebView) adapterView.findViewById(ResourceIds.wv_article_content)).setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning true stops the WebView from loading links whose URL contains
                // "regeling=" (matched case-sensitively); every other link loads inside it.
                return StringsKt.contains(url, "regeling=", false);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                ((Switch) adapterView.findViewById(ResourceIds.switch_view_history)).setClickable(true);
                ((WebView) adapterView.findViewById(ResourceIds.wv_article_content)).setScrollY(scrollY);
            }
        });
        ((Switch) adapterView.findViewById(ResourceIds.switch_view_history)).setChecked(showDiff);
        ((Switch) adapterView.findViewById(ResourceIds.switch_view_history)).setOnCheckedChangeListener((compoundButton, checked) -> {
            scrollY = ((WebView) adapterView.findViewById(ResourceIds.wv_article_content)).getScrollY();
            showDiff = checked;
            if (onCheckedChange != null) {
                onCheckedChange.invoke(checked);
            }
        });

        return adapterView;
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged.
        // That is how a mode change reaches pages that are already built.
        return POSITION_NONE;
    }

        @Override
        public int getCount() {
        return historyArticles.size();
    }

    public void setOnCheckedChange(final Function1<? super Boolean, Unit> function) {
        this.onCheckedChange = function;
    }


}
