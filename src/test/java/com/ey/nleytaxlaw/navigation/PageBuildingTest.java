/*
 * Checks the HTML the page builder produces for a book's table of contents, an article, and an
 * about page, and how the article web view client routes clicked links. A small book is parsed
 * from JSON by the book loader and passed to buildTocHtml; the other builder calls take literal
 * strings. Link routing is checked with a Recorder listener that logs each callback. One list
 * comparison therefore verifies which callback fired for each URL and in what order. No activity
 * is launched; the tests only need the application's resources.
 */
package com.ey.nleytaxlaw.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.webkit.WebView;

import com.ey.nleytaxlaw.book.cache.BookLoader;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.view.callback.LinkClickListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Book pages, article pages and about pages as the reader shows them, and where their links go. */
@RunWith(RobolectricTestRunner.class)
public class PageBuildingTest {
    /**
     * The JSON holds two table-of-contents nodes. Node 5011 has a part with empty HTML and
     * hasPartWithContent false. Node 5012 has part 1012 with text and sequence id 9012. The test
     * expects the first as an h1 heading and the second as an h2 heading with an action link and
     * an article body.
     */
    private static final String BOOK_JSON = "{\"id\":101,\"title\":\"Wet Vpb 1969\",\"foreignId\":\"F101\","
            + "\"linkAlias\":\"wet-vpb-1969\",\"tableOfContents\":["
            + "{\"id\":5011,\"sortOrder\":1,\"nodeTitle\":\"Hoofdstuk I\",\"hasPartWithContent\":false,"
            + "\"part\":{\"id\":1011,\"title\":\"Hoofdstuk I\",\"html\":\"\",\"sequenceId\":9011,\"version\":{\"id\":1}}},"
            + "{\"id\":5012,\"sortOrder\":2,\"nodeTitle\":\"Artikel 2\",\"hasPartWithContent\":true,"
            + "\"part\":{\"id\":1012,\"title\":\"Artikel 2\",\"html\":\"<p>Belastingplicht</p>\",\"sequenceId\":9012,"
            + "\"version\":{\"id\":2}}}]}";

    /**
     * These are the Robolectric application's resources, which every builder call takes as its
     * last argument.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void tocPageHasHeadersByContentAndActionLinks() {
        Book book = new BookLoader(RuntimeEnvironment.getApplication(), new Gson()).parseBook(BOOK_JSON);
        assertEquals("Wet Vpb 1969", book.getTitle());
        assertEquals(2, book.getTocs().size());

        String html = BookHtmlBuilder.Companion.buildTocHtml(book, resources);

        // Heading level follows content. Node 5011 has no content and gets h1. Node 5012 has
        // content and gets h2, plus an action link that carries part id 1012 and sequence id 9012.
        assertTrue(html.contains("<h1 class=\"header\">Hoofdstuk I"));
        assertTrue(html.contains("<h2 class=\"header\">Artikel 2 <a class=\"action\" "
                + "href=\"?action=article&articleId=1012&sequenceId=9012\"></a>"));
        // The article element's id is the table-of-contents node id 5012, not the part id 1012.
        assertTrue(html.contains("<article class=\"part\" id=\"5012\">"));
        assertTrue(html.contains("<div class=\"text\"><p>Belastingplicht</p><hr /></div>"));
        // Both template placeholders must be replaced in the finished page.
        assertFalse(html.contains("%HTML_CONTENT%"));
        assertFalse(html.contains("%CSS_FILE%"));
        assertTrue(html.contains("scrollToElement"));
    }

    @Test
    public void articlePagePutsRelatedLinksBeforeTheArticle() {
        // The related links come first, wrapped in a links div, then two spaces, then the article
        // HTML. The second call passes null links, and the div is then left out completely.
        String html = BookHtmlBuilder.Companion.buildArticleHtml("<p>Tekst</p>", "<a href=\"?ecli=X\">X</a>", resources);
        assertTrue(html.contains("<div class=\"links\"><a href=\"?ecli=X\">X</a></div>  <p>Tekst</p>"));
        assertFalse(BookHtmlBuilder.Companion.buildArticleHtml("<p>Tekst</p>", null, resources).contains("<div class=\"links\""));
    }

    @Test
    public void highlightsAndAboutPagesAreRewritten() {
        // Each highlight class is swapped: highlightNw becomes noHighlight and wodHighlight
        // becomes hideChanges. The rest of the markup stays the same.
        assertEquals("<span class='noHighlight'>a</span><span class='hideChanges'>b</span>",
                BookHtmlBuilder.Companion.hideHighlights(
                        "<span class='highlightNw'>a</span><span class='wodHighlight'>b</span>"));

        // The source page carries a base element that points at a server, and a stylesheet link.
        // toAboutHtml must drop both and add a viewport meta tag, an inline style block, and the
        // about class on body.
        String about = BookHtmlBuilder.Companion.toAboutHtml("<html><head>"
                + "<base href=\"http://203.0.113.10:8080/static/\"><link rel=\"stylesheet\" href=\"../web/app.css\">"
                + "</head><body>Over</body></html>", resources);
        assertTrue(about.contains("<body class=\"about\">"));
        assertTrue(about.contains("<meta name=\"viewport\""));
        assertTrue(about.contains("<style>"));
        assertFalse(about.contains("203.0.113.10"));
        assertFalse(about.contains("app.css"));
    }

    @Test
    public void linksAreRoutedToTheirListener() {
        Recorder recorder = new Recorder();
        // The first constructor argument is null here; these URLs are routed using the listener
        // alone.
        ArticleWebViewClient client = new ArticleWebViewClient(null, recorder);
        WebView view = new WebView(RuntimeEnvironment.getApplication());

        // Asset URLs with a known query key, and the external https URL, return true, meaning the
        // client handles them. A plain asset file path returns false, so the web view loads it
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/?action=article&articleId=1012&sequenceId=9012"));
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/?regeling=wib-art-3.1"));
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/?ecli=ECLI:NL:HR:2020:1001"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.example.org/vpb"));
        assertFalse(client.shouldOverrideUrlLoading(view, "file:///android_asset/other.html"));

        // The expected calls are in click order. The action URL reports its sequenceId and then
        // its articleId. The regeling URL passes the whole "regeling=..." pair as the alias. The
        // ecli URL passes only its value. The external URL is passed whole. Nothing is recorded
        // for the URL that returned false.
        List<String> expected = new ArrayList<>();
        expected.add("action 9012 1012");
        expected.add("alias regeling=wib-art-3.1");
        expected.add("ecli ECLI:NL:HR:2020:1001");
        expected.add("url https://www.example.org/vpb");
        assertEquals(expected, recorder.calls);
    }

    /**
     * Records each listener call as a tagged string, so a single list equality checks every call
     * and its order.
     */
    private static final class Recorder implements LinkClickListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onUrlClicked(String url) {
            calls.add("url " + url);
        }

        @Override
        public void onAliasClicked(String alias) {
            calls.add("alias " + alias);
        }

        @Override
        public void onEcliClicked(String ecli) {
            calls.add("ecli " + ecli);
        }

        @Override
        public void onArticleActionClicked(long sequenceId, long articleId) {
            // The sequence id is recorded first, following the listener's parameter order, which
            // is the reverse of the order in the link's query string.
            calls.add("action " + sequenceId + " " + articleId);
        }
    }
}
