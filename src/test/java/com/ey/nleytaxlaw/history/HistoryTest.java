/*
 * Tests an article's version history screen. It has a pager over older versions with arrows and a
 * validity label, a switch that turns change highlighting off, and a second tab showing the
 * current version. pages makes each attached page report that it finished loading before its HTML
 * is read, so work tied to page completion has run. The second test opens history for an article
 * with no older versions and expects the no-history text in the title view.
 */
package com.ey.nleytaxlaw.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.actions.ArticleActionsTestCase;
import com.ey.nleytaxlaw.history.view.HistoryFragment;

import org.junit.Test;

public class HistoryTest extends ArticleActionsTestCase {

    private String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** The HTML of the pages the pager holds, once each page has loaded as the WebView reports. */
    private static String pages(ViewPager pager) {
        // Only pages currently attached to the pager as children are read, so the result may not
        // cover every version.
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView page = pager.getChildAt(i).findViewById(R.id.wv_article_content);
            shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
            html.append(shadowOf(page).getLastLoadDataWithBaseURL().data);
        }
        return html.toString();
    }

    @Test
    public void historyPagesTheOlderVersionsAndShowsTheCurrentOne() {
        openArticlePage();
        choose("Version history");
        assertEquals("History", title());
        ViewPager pager = view(R.id.vp_history);
        waitUntil("versions", () -> pager.getAdapter() != null);
        // The article has two older versions. The left arrow moves to the later one and the right
        // arrow moves back.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Valid from 01-01-2015 until 01-01-2019", text(R.id.article_date));
        view(R.id.img_left_arrow).performClick();
        assertEquals("Valid from 01-01-2019 until 01-01-2022", text(R.id.article_date));
        // Before the switch is used, the pages carry highlight spans written with single-quoted
        // class attributes.
        assertTrue(pages(pager).contains("<span class='highlightNw'>en coöperaties</span>"));
        // The switch on the first page must clear the highlight class from every page the pager
        // holds.
        pager.getChildAt(0).findViewById(R.id.switch_view_history).performClick();
        idle();
        assertFalse(pages(pager).contains("class='highlightNw'"));
        view(R.id.img_right_arrow).performClick();
        assertEquals("Valid from 01-01-2015 until 01-01-2019", text(R.id.article_date));

        ((TabLayout) activity.findViewById(R.id.history_tab_layout)).getTabAt(1).select();
        idle();
        assertEquals("Artikel 2. Binnenlandse belastingplichtigen", text(R.id.article_title_current));
        assertEquals("Valid from 01-01-2022", text(R.id.article_date_current));
        assertTrue(shadowOf((WebView) view(R.id.wv_article_content_current)).getLastLoadDataWithBaseURL().data
                .contains("open fondsen voor gemene rekening"));
    }

    @Test
    public void articleWithoutOlderVersionsShowsNoHistory() {
        openArticlePage();
        // History is opened directly for article 1013, which has no older versions, so the title
        // view must show the no-history text.
        HistoryFragment.Companion.open(activity, 1013);
        String none = activity.getString(R.string.no_history_available);
        waitUntil("no history", () -> none.equals(text(R.id.article_title)));
    }
}
