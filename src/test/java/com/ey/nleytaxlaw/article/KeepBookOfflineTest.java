/*
 * Checks the reader's offline item and the Browse lists built from saved books. The first test
 * saves book 0 of the first sub-category, removes it, saves it again, then launches anew without a
 * connection and reads it from storage, and finally cuts the saved copy short to see the general
 * error. The second saves the first book of two sub-categories and checks that offline Browse
 * lists exactly those.
 */
package com.ey.nleytaxlaw.article;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.EY.nleytaxlaw.R;

import org.junit.Test;

/** A book kept on the device: saved and removed from the reader, listed and read without a connection. */
public class KeepBookOfflineTest extends ReaderTestCase {

    @Test
    public void aSavedBookReadsOffline() throws Exception {
        launch();
        openBook(0, 0);
        // The item toggles: the first tap saves the book and then offers removal, the second
        // removes it and offers saving again, and the third saves it once more so it is there for
        // the offline part.
        assertEquals(activity.getString(R.string.action_book_remove), offlineItem());
        assertTrue(shows(R.string.book_saved_message));
        assertEquals(activity.getString(R.string.action_book_save), offlineItem());
        assertTrue(shows(R.string.book_deleted_message));
        offlineItem();

        setOnline(false);
        // Offline, Browse lists only the one sub-category that holds a saved book, and that
        // sub-category only the saved book.
        launch(); // the app started again without a connection
        waitUntil("saved sub-categories", () -> rows(view(R.id.rv_category)).size() == 1);
        click(view(R.id.rv_category), 0);
        waitUntil("saved books", () -> rows(view(R.id.rv_book)).size() == 1);
        assertEquals(asList(VPB), rows(view(R.id.rv_book)));
        click(view(R.id.rv_book), 0);
        waitUntil("table of contents", () -> rows(view(R.id.rv_article_list)).size() == 3);
        assertEquals(VPB, title());
        assertTrue(html(openArticle(2)).contains("Deelnemingsvrijstelling"));

        back();
        back();
        // Book 101 is the one saved above; with its JSON cut short, tapping it fails while the
        // book is read, and the app stays on the article list and shows the general error.
        spoilStoredBook("books", 101);
        click(view(R.id.rv_book), 0);
        waitUntil("error", this::showsGeneralError);
        assertTrue(screen() instanceof ArticleListFragment);
    }

    @Test
    public void offlineBrowseIsBuiltFromTheSavedBooks() {
        launch();
        setOnline(false);
        waitUntil("nothing saved", () -> view(R.id.tv_no_saved_filters).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(view(R.id.rv_category)).size());
        setOnline(true);
        // Each pass opens the first book of the next sub-category, saves it with one tap of the
        // offline item and goes back twice to Browse.
        for (int subCategory = 0; subCategory < 2; subCategory++) {
            openBook(subCategory, 0);
            offlineItem();
            back();
            back();
        }
        setOnline(false);
        waitUntil("saved sub-categories", () -> rows(view(R.id.rv_category)).size() == 2);
        // Offline the first tab holds just the two sub-categories with saved books, and the second
        // tab, with none saved, is empty.
        assertEquals(asList("Vennootschapsbelasting", "Inkomstenbelasting"), categories(0));
        assertEquals(0, categories(1).size());
    }
}
