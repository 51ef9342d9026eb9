/*
 * Opens each about item and the updates item from the drawer, and checks the screen, the toolbar
 * title, and the HTML loaded into the screen's web view. page waits until the web view has
 * received data. It then checks for the markers toAboutHtml adds and confirms the base element and
 * server stylesheet are gone. It returns the HTML so the caller can check the heading.
 */
package com.ey.nleytaxlaw.presentation.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;

import org.junit.Test;

/** The drawer's about items and its updates item: the server's pages in the app's style. */
public class InfoPagesTest extends AppTestCase {

    /** Waits for the page and checks it went through BookHtmlBuilder.toAboutHtml. */
    private String page(int webViewId) {
        WebView webView = view(webViewId);
        // The page data can arrive after the screen is shown, so the shadow's last loaded data is
        // polled until it is present.
        waitUntil("page", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<style>body { font-family: sans-serif;"));
        assertTrue(html.contains("<body class=\"about\">"));
        assertTrue(html.contains("<meta name=\"viewport\""));
        assertFalse(html.contains("<base href") || html.contains("app.css"));
        return html;
    }

    @Test
    public void eachAboutItemOpensItsServerPageUnderItsTitle() {
        launch();
        // items, titles and headings are parallel arrays. All four items open the same fragment
        // type and differ only in title and page.
        int[] items = {R.id.nav_about_ey, R.id.nav_news_info, R.id.nav_social, R.id.nav_about_app};
        int[] titles = {R.string.nav_about_ey, R.string.nav_news_info, R.string.nav_social, R.string.nav_about_app};
        String[] headings = {"Over EY", "Nieuws en publicaties", "Sociale media", "Over deze app"};
        for (int i = 0; i < items.length; i++) {
            drawer(items[i]);
            assertTrue(screen() instanceof AboutAppFragment);
            assertEquals(activity.getString(titles[i]), title());
            assertTrue(page(R.id.wv_about_app).contains("<h1>" + headings[i] + "</h1>"));
        }
    }

    @Test
    public void updatesItemOpensTheServersUpdatePage() {
        launch();
        drawer(R.id.nav_updates);
        assertEquals(activity.getString(R.string.toolbar_updates), title());
        assertTrue(page(R.id.wv_updates).contains("<h1>Updates</h1>"));
    }
}
