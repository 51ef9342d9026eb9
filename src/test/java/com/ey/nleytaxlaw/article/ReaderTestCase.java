/*
 * Adds the steps the reader tests share on top of AppTestCase: the database helper and its count
 * of recent articles, the page HTML and scroll target as Robolectric's WebView shadow records
 * them, the Browse tabs, the back stack and the reader's offline item. Steps that act idle the
 * main thread afterwards, so the next assertion sees their result.
 */
package com.ey.nleytaxlaw.article;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Steps shared by the reader tests: tabs, back, the offline item, what a page shows. */
public abstract class ReaderTestCase extends AppTestCase {

    protected static final String VPB = "Wet op de vennootschapsbelasting 1969";

    protected static DbHelper db() {
        return DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static int recents() {
        return RecentArticleDataSource.Companion.getInstance(db()).getRecentArticles().size();
    }

    protected static String html(WebView page) {
        // An empty string when nothing has been loaded yet, so contains and length checks need no
        // null check.
        return shadowOf(page).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    /** Where the page scrolls once loaded. */
    protected static String scroll(WebView page) {
        // The page client's onPageFinished triggers the scroll; the shadow records the javascript:
        // URL loaded then, and that URL is returned.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        return shadowOf(page).getLastLoadedUrl();
    }

    protected List<String> categories(int tab) {
        ((TabLayout) activity.findViewById(R.id.category_tab_layout)).getTabAt(tab).select();
        idle();
        return rows(view(R.id.rv_category));
    }

    protected void back() {
        // popBackStackImmediate pops at once rather than scheduling, so the screen below is
        // current before idle.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }

    protected boolean shows(int message) {
        return texts(activity.getWindow().getDecorView()).contains(activity.getString(message));
    }

    /** Chooses the reader's options item; gives the item's title after. */
    protected String offlineItem() {
        // The title is read from the toolbar's menu after the tap, since the item switches between
        // save and remove.
        shadowOf(activity).clickMenuItem(R.id.action_book_offline);
        idle();
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_book_offline).getTitle());
    }
}
