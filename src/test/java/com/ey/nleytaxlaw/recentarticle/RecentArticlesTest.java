/*
 * Tests the Recent screen. Opened articles must be listed newest first and reopen in the reader.
 * Offline, an entry opens or shows the no-connection dialog depending on whether its book was
 * saved. On a tablet the article opens beside the list. Entries come from opening articles through
 * the UI, or from adding them directly to the recent data source. readerPage waits first for the
 * reader screen and then for its web view's data. noConnectionDialog calls idle before looking up
 * the dialog by tag, and returns null once the dialog is gone.
 */
package com.ey.nleytaxlaw.recentarticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.article.ArticleDetailFragment;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The drawer's Recent: the opened articles, newest first, reopened online, offline and on a tablet. */
public class RecentArticlesTest extends AppTestCase {
    /**
     * Each list row reads "article | book"; these constants build the expected rows.
     */
    private static final String BOOK = "Wet op de vennootschapsbelasting 1969";
    private static final String ART2 = "Artikel 2. Binnenlandse belastingplichtigen";
    private static final String ART13 = "Artikel 13. Deelnemingsvrijstelling";

    private RecyclerView list() {
        return view(R.id.rv_recent_articles);
    }

    private WebView readerPage() {
        waitUntil("article reader", () -> screen() instanceof ArticleDetailFragment);
        WebView page = view(R.id.wv_article_content);
        waitUntil("article page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    private DialogFragment noConnectionDialog() {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment");
    }

    @Test
    public void openedArticlesListNewestFirstAndATapReopensOne() throws Exception {
        launch();
        drawer(R.id.nav_recent);
        // Before any article has been opened, the empty-state text is shown.
        assertEquals(View.VISIBLE, view(R.id.tv_no_recent_articles).getVisibility());

        drawer(R.id.nav_browse);
        openBook(0, 0);
        openArticle(1);
        activity.navigateBack();
        idle();
        Thread.sleep(1100); // the recent list is ordered by a time kept to the second
        openArticle(2);

        drawer(R.id.nav_recent);
        assertEquals(activity.getString(R.string.toolbar_recent), title());
        assertEquals(View.GONE, view(R.id.tv_no_recent_articles).getVisibility());
        // Article 2 (row 1) was opened first and Article 13 (row 2) second, so Article 13 is
        // listed first.
        assertEquals(Arrays.asList(ART13 + " | " + BOOK, ART2 + " | " + BOOK), rows(list()));
        click(list(), 1);
        readerPage();
        // Reopening the older entry passes table-of-contents node id 5012 to the reader under
        // "toc_id_extra".
        assertEquals(5012, screen().getArguments().getLong("toc_id_extra"));
    }

    @Test
    public void offlineADownloadedBookOpensAndAnotherShowsTheNoConnectionDialog() throws Exception {
        launch();
        openBook(0, 0);
        // Saving the first book for offline use before opening its article is what lets that entry
        // open later without a connection.
        shadowOf(activity).clickMenuItem(R.id.action_book_offline);
        idle();
        openArticle(1);
        drawer(R.id.nav_browse);
        openBook(1, 0);
        openArticle(1);

        drawer(R.id.nav_recent);
        // Going offline while Recent is showing raises the no-connection dialog. Cancelling it
        // removes it from the fragment manager, so the lookup then returns null.
        setOnline(false);
        Dialog outage = noConnectionDialog().getDialog();
        outage.cancel();
        assertNull(noConnectionDialog());
        List<String> rows = rows(list());
        // The saved book's entry is found by its text, not assumed to be at a fixed position. With
        // two rows, 1 - saved gives the other entry: 0 maps to 1, and 1 maps to 0.
        int saved = rows.indexOf(ART2 + " | " + BOOK);
        click(list(), 1 - saved);
        // The unsaved book's entry needs the network, so tapping it shows the dialog and the
        // Recent screen stays.
        assertNotNull(noConnectionDialog());
        assertTrue(screen() instanceof RecentArticleFragment);
        noConnectionDialog().getDialog().cancel();

        click(list(), saved);
        assertTrue(shadowOf(readerPage()).getLastLoadDataWithBaseURL().data.contains("<section class=\"toc\">"));

        activity.onBackPressed();
        idle();
        // Damaging stored book 101 makes the same tap fail to read the saved copy. The app shows
        // its general error and stays on Recent.
        spoilStoredBook("books", 101);
        click(list(), saved);
        waitUntil("error", this::showsGeneralError);
        assertTrue(screen() instanceof RecentArticleFragment);
    }

    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    public void onATabletTheArticleShowsBesideTheList() {
        // Adds an entry directly with the ids used elsewhere for Artikel 2: sequence 9012, node
        // 5012 and book 101, followed by the article and book titles.
        RecentArticleDataSource.Companion.getInstance(DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication()))
                .addRecentArticle(9012, 5012, 101, ART2, BOOK);
        launch();
        drawer(R.id.nav_recent);
        click(list(), 0);
        WebView pane = view(R.id.wv_recent_article);
        waitUntil("article beside the list", () -> shadowOf(pane).getLastLoadDataWithBaseURL() != null);
        // With the tablet layout, the article loads in a pane of the Recent screen instead of
        // replacing it.
        assertTrue(screen() instanceof RecentArticleFragment);
    }
}
