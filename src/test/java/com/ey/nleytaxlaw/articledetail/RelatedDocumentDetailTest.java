/*
 * Exercises a case-law document reached in two ways: from the related-documents list narrowed by a
 * search query, and from a link in an article page. Both tests end in followTheDocumentsLinks,
 * which checks the three kinds of link a document carries. A link to another document opens a
 * second detail screen, an outside address leaves the app as a view intent, and a regulation link
 * opens the article reader. documentPage waits for loaded HTML before returning, so each call
 * after a navigation reads the page shown at that moment.
 */
package com.ey.nleytaxlaw.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.actions.ArticleActionsTestCase;
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment;

import org.junit.Test;

public class RelatedDocumentDetailTest extends ArticleActionsTestCase {

    /**
     * Returns the detail WebView only once its shadow has recorded a loadDataWithBaseURL call;
     * reading the data before that would give null.
     */
    private WebView documentPage() {
        WebView page = view(R.id.wv_article_detail);
        waitUntil("document page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /** ECLI:NL:HR:2020:1001's links: another document, the browser, an article of book 101. */
    private void followTheDocumentsLinks() {
        String html = shadowOf(documentPage()).getLastLoadDataWithBaseURL().data;
        // Both internal links must be in the markup as relative hrefs. The addresses followed
        // below are those hrefs placed under the asset folder.
        assertTrue(html.contains("href=\"?ecli=ECLI:NL:HR:2018:2345\"") && html.contains("href=\"?regeling=vpb-art-13\""));
        followLink(documentPage(), "file:///android_asset/?ecli=ECLI:NL:HR:2018:2345");
        waitUntil("linked document", () -> "Deelneming via een hybride lening".equals(title()));
        assertTrue(screen() instanceof ArticleDetailFragment);
        assertTrue(shadowOf(documentPage()).getLastLoadDataWithBaseURL().data.contains("in wezen als kapitaal"));
        // Going back returns to the first document, so the outside link and the regulation link
        // are followed from it and not from the linked document.
        activity.onBackPressed();
        idle();
        followLink(documentPage(), "https://www.example.org/hr-2020-1001");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/hr-2020-1001", browser.getDataString());
        followLink(documentPage(), "file:///android_asset/?regeling=vpb-art-13");
        // The regulation link opens the article reader's ArticleDetailFragment. It is written in
        // full because the imported class of that name is the document screen.
        waitUntil("article 13", () -> screen() instanceof com.ey.nleytaxlaw.article.ArticleDetailFragment);
        // Checks by the toc id the screen received that the reader got the article the link names.
        assertEquals(5013, screen().getArguments().getLong("toc_id_extra"));
    }

    @Test
    public void documentShowsItsTextWithTheQueryAndFollowsItsLinks() {
        openArticlePage();
        choose("Case law");
        RecyclerView list = view(R.id.rv_related_articles);
        waitUntil("documents", () -> rows(list).size() == 2);
        // The query cuts the two related documents down to the single full-text match.
        search("2018");
        waitUntil("full-text match", () -> rows(list).size() == 1);
        click(list, 0);
        assertEquals("Belastingplicht van een open fonds voor gemene rekening", title());
        // The query term is marked only inside the link's visible text, and the closing anchor tag
        // follows the span directly.
        assertTrue(shadowOf(documentPage()).getLastLoadDataWithBaseURL().data
                .contains("HR 30 november <span class=\"highlightNw\">2018</span></a>"));
        followTheDocumentsLinks(); // the query in a link's address leaves the link whole
    }

    @Test
    public void articlePagesEcliLinkOpensTheDocumentAndItsLinks() {
        WebView page = openArticlePage();
        // The article page must already contain the relative document link before it is followed.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href=\"?ecli=ECLI:NL:HR:2020:1001\""));
        followLink(page, "file:///android_asset/?ecli=ECLI:NL:HR:2020:1001");
        waitUntil("document", () -> screen() instanceof ArticleDetailFragment);
        assertEquals("Belastingplicht van een open fonds voor gemene rekening", title());
        followTheDocumentsLinks();
    }
}
