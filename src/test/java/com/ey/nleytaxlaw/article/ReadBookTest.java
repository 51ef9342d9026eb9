/*
 * Walks through Browse and the book reader against the content server: each tab's sub-categories,
 * a sub-category's books and its empty offline list, the table of contents with its note buttons
 * and row colours, the article page and where it scrolls, the tablet layout that shows list and
 * page side by side, and each kind of link inside a page. The count of recent articles is read
 * through its data source to see which opened pages were recorded.
 */
package com.ey.nleytaxlaw.article;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.history.view.NoteFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Browse, a sub-category's books, the book reader and the links in its pages. */
public class ReadBookTest extends ReaderTestCase {

    @Test
    public void browseShowsEachTabsOwnSubCategories() {
        launch();
        // Browse is also where launch lands, since openBook works without the drawer; choosing it
        // from the drawer here must still give three sub-categories.
        drawer(R.id.nav_browse);
        waitUntil("sub-categories", () -> rows(view(R.id.rv_category)).size() == 3);
        assertEquals(asList("Vennootschapsbelasting", "Inkomstenbelasting", "Omzetbelasting"), categories(0));
        assertEquals(asList("Omzetbelasting", "Vennootschapsbelasting"), categories(1));
        assertEquals(asList("België", "Duitsland"), categories(2));
    }

    @Test
    public void aSubCategoryListsItsBooksAndAnEmptyListSaysSo() {
        launch();
        waitUntil("sub-categories", () -> rows(view(R.id.rv_category)).size() == 3);
        click(view(R.id.rv_category), 1);
        waitUntil("books", () -> rows(view(R.id.rv_book)).size() == 1);
        assertEquals("Inkomstenbelasting", title());
        assertEquals(asList("Wet inkomstenbelasting 2001"), rows(view(R.id.rv_book)));

        // Going offline while the book list is shown switches it to saved books only; none of this
        // sub-category is saved, so the list empties and the empty text appears.
        setOnline(false); // no book of this sub-category is saved
        waitUntil("empty text", () -> view(R.id.tv_no_saved_books).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(view(R.id.rv_book)).size());
    }

    @Test
    public void readABookItsNotesAndAnArticle() {
        // The note is stored for sequence 9013 before launch, so the third table-of-contents row
        // opens that note while the second row's note button stays invisible.
        NotesDataSource.Companion.getInstance(db()).insertNote(9013, "Zie de wijziging");
        launch();
        openBook(0, 0);
        assertTrue(screen() instanceof ArticleListFragment);
        assertEquals(VPB, title());
        RecyclerView toc = view(R.id.rv_article_list);
        assertEquals(asList("Hoofdstuk I. Algemene bepalingen", "Artikel 2. Binnenlandse belastingplichtigen",
                "Artikel 13. Deelnemingsvrijstelling"), rows(toc));
        assertEquals(View.INVISIBLE, toc.getChildAt(1).findViewById(R.id.img_btn_article_note).getVisibility());

        WebView page = openArticle(1);
        assertTrue(screen() instanceof ArticleDetailFragment);
        assertTrue(html(page).contains("<article class=\"part\" id=\"5012\">"));
        // scroll runs the page's onPageFinished; afterwards the page is told to scroll to the
        // part's element, 5012 for the second row.
        assertEquals("javascript:scrollToElement('5012')", scroll(page));
        assertEquals(1, recents());

        back();
        // The list is looked up again after back and laid out by rows, because getChildAt has
        // children only after a layout.
        rows(toc = view(R.id.rv_article_list));
        toc.getChildAt(2).findViewById(R.id.img_btn_article_note).performClick();
        idle();
        assertTrue(screen() instanceof NoteFragment);
        assertTrue(texts(screen().getView()).contains("Zie de wijziging"));
    }

    /**
     * The tablet qualifiers give the layout where the list screen holds its own WebView; a row tap
     * loads the part there, and the page scrolls to 5013 for the third row.
     */
    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    public void onATabletTheArticleShowsBesideTheList() {
        launch();
        openBook(0, 0);
        assertTrue(screen() instanceof ArticleTabletFragment);
        click(view(R.id.rv_article_list), 2);
        WebView page = view(R.id.wv_article_detail_tablet);
        waitUntil("article page", () -> html(page).length() > 0);
        assertEquals("javascript:scrollToElement('5013')", scroll(page));
        assertEquals(1, recents());
    }

    @Test
    public void linksInAnArticlePage() {
        launch();
        openBook(0, 0);
        WebView page = openArticle(1);
        // Four link kinds: an action link opens the actions dialog; an https address starts an
        // ACTION_VIEW activity outside the reader; an ecli link opens the related document's
        // screen; a regeling link loads another article in the same reader.
        followLink(page, "file:///android_asset/?action=article&articleId=1012&sequenceId=9012");
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ArticleActionsFragment));

        followLink(page, "https://www.example.org/vpb/artikel-2");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/vpb/artikel-2", browser.getDataString());

        followLink(page, "file:///android_asset/?ecli=ECLI:NL:HR:2020:1001");
        // Two ArticleDetailFragment classes exist; the qualified name picks the one in the history
        // package, not the reader's own imported one.
        waitUntil("related document", () -> screen() instanceof com.ey.nleytaxlaw.history.view.ArticleDetailFragment);
        assertEquals("Belastingplicht van een open fonds voor gemene rekening", title());

        back();
        WebView again = view(R.id.wv_article_content);
        waitUntil("article page", () -> html(again).length() > 0);
        assertEquals(VPB, title());
        followLink(again, "file:///android_asset/?regeling=wib-art-3.1");
        waitUntil("linked article", () -> html(view(R.id.wv_article_content)).contains("id=\"5022\""));
        assertEquals("javascript:scrollToElement('5022')", scroll(view(R.id.wv_article_content)));
        // Two recent articles after the three pages opened, the first article having been shown
        // again after back.
        assertEquals(2, recents());
    }

    @Test
    public void anUnreadableWorkingCopyIsReported() throws Exception {
        launch();
        openBook(0, 0);
        // The working copy in temp is cut after the table of contents is shown, so the failure
        // comes when the part is read for its page; the detail screen still opens and shows the
        // general error.
        spoilStoredBook("temp", 101);
        click(view(R.id.rv_article_list), 1);
        waitUntil("error", this::showsGeneralError);
        assertTrue(screen() instanceof ArticleDetailFragment);
    }

    @Test
    public void aPartWithoutContentIsAPlainHeading() {
        launch();
        openBook(0, 0);
        RecyclerView toc = view(R.id.rv_article_list);
        rows(toc);
        // The heading row without content gets the without-content colour and the part below it
        // the other; opening the heading shows only an h1 with its title and an empty line span.
        assertEquals(activity.getColor(R.color.article_without_content), ((ColorDrawable) toc.getChildAt(0).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.article_with_content), ((ColorDrawable) toc.getChildAt(1).getBackground()).getColor());
        assertTrue(html(openArticle(0)).contains("<article class=\"part\" id=\"5011\"><h1 class=\"header\">"
                + "Hoofdstuk I. Algemene bepalingen  <span class=\"line\"></span></h1></article>"));
    }
}
