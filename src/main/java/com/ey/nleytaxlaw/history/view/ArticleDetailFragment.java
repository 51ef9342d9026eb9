/*
 * Shows an article's HTML in a WebView and implements ImportView for an injected TextEntryView
 * presenter. Companion.show packs the title, HTML and link text into arguments, which onCreate
 * reads back after injection. onViewCreated attaches this view to the presenter, onStart passes it
 * the HTML and link text, and onStop releases it. The ImportView callbacks load HTML into the
 * WebView or open other screens. Views are found through a lazy id-to-view cache that
 * onDestroyView empties.
 */
package com.ey.nleytaxlaw.history.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient;
import com.ey.nleytaxlaw.navigation.SimpleNameKt;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.ImportView;
import com.ey.nleytaxlaw.history.contract.TextEntryView;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;

import java.util.HashMap;

public final class ArticleDetailFragment extends ConnectivityFragment implements ImportView {

    /**
     * A single stateless holder for show and newInstance, reached as
     * ArticleDetailFragment.Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * This field is set during App.getComponent().inject(this) in onCreate. Every lifecycle method
     * below dereferences it without a null check.
     */
    public TextEntryView presenter;

    /**
     * These defaults are replaced from the arguments in onCreate. getString returns null for an absent
     * key, so a field can become null.
     */
    private String title = "";
    private String html = "";
    private String linkText = "";
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity mainActivity = this.getMainActivity();
        // The title was read from arguments in onCreate, which runs before onActivityCreated, so
        // it is already set here.
        mainActivity.setActionBarTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the presenter. readArguments follows and throws if
        // the fragment was created without arguments.
        App.getComponent().inject(this);
        this.readArguments();
    }

    /**
     * Reads the title, the HTML and the link text from the fragment arguments.
     */
    private final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException();
        }

        Bundle arguments = bundle;
        // Each key is read after a fresh getArguments call, and every one of those calls is
        // null-checked.
        String value = arguments.getString("title_extra");
        this.title = value;
        bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException();
        }

        arguments = bundle;
        value = arguments.getString("html_extra");
        this.html = value;
        bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException();
        }

        arguments = bundle;
        value = arguments.getString("link_text_extra");
        this.linkText = value;
    }

    @Override
    public void onStop() {
        super.onStop();
        TextEntryView presenter = this.presenter;
        // This pairs with setContent in onStart, so the presenter is released each time the
        // fragment stops.
        presenter.releasePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        TextEntryView presenter = this.presenter;
        presenter.setContent(this.html, this.linkText);
        // With a connection, showLoading calls the presenter's attachView; without one,
        // hideLoading calls detachView.
        if (this.isConnected()) {
            this.showLoading();
        } else {
            this.hideLoading();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextEntryView presenter = this.presenter;
        // The attach happens here, once the view exists, so import callbacks that use
        // findCachedView can find the WebView.
        presenter.attachImportView(this);
    }

    @Override
    public void importFile(String html, long articleId) {
        // This needs the fragment's view to exist. Without a root view, findCachedView returns
        // null and the cast value cannot be used.
        WebView webView = (WebView) this.findCachedView(ResourceIds.wv_article_detail);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        ((WebView) this.findCachedView(ResourceIds.wv_article_detail)).loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // The client is built from the article id and the presenter, and it is installed after the
        // load call.
        WebViewClient client = new ArticleWebViewClient(articleId, presenter) {
        };
        ((WebView) this.findCachedView(ResourceIds.wv_article_detail)).setWebViewClient(client);
    }

    @Override
    public void finishImport(long bookId, long tocId) {
        // This opens the ArticleDetailFragment from the article package, which is keyed by book
        // and toc ids, not this history-view class of the same name.
        com.ey.nleytaxlaw.article.ArticleDetailFragment.show(this.getMainActivity(), bookId, tocId, null);
    }

    @Override
    public void cancelImport(String url) {
        // ACTION_VIEW with the URL lets the system choose an app. If no app handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }

    @Override
    public void importRecord(String title, String text, String linkText) {
        // Opens another instance of this fragment, going through the same argument packing as any
        // other show.
        Companion.show(this.getMainActivity(), title, text, linkText);
    }

    @Override
    public void hideLoading() {
        TextEntryView presenter = this.presenter;
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        TextEntryView presenter = this.presenter;
        presenter.attachView();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Checks the map first, then the root view, and stores what it finds. The map is created on
     * first use.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before onCreateView or after onDestroyView there is no root, so null is returned
                // and nothing is cached.
                return null;
            }

            view = root.findViewById(id);
            // A null result from findViewById is stored too. Since get then returns null again,
            // the lookup repeats on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {
        public final void show(MainActivity activity, String title, String html, String linkText) {
            // The tag passed to showFragment is the simple name taken from the Companion object.
            activity.showFragment(this.newInstance(title, html, linkText), true, SimpleNameKt.simpleNameOf(this));
        }

        /**
         * The three strings go into fragment arguments, under the keys that readArguments reads,
         * so they are restored whenever the fragment is re-created.
         */
        private final ArticleDetailFragment newInstance(String title, String html, String linkText) {
            ArticleDetailFragment fragment = new ArticleDetailFragment();
            Bundle bundle = new Bundle();
            // These keys must match those read in readArguments.
            bundle.putString("title_extra", title);
            bundle.putString("html_extra", html);
            bundle.putString("link_text_extra", linkText);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

    }
}
