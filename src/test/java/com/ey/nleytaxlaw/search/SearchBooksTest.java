/*
 * Tests the Search screen: queries per collection tab, the results and their bold match, the
 * filter dialog, and opening a result online, offline and on a tablet. It also tests the error for
 * a damaged saved book. search types queries into the toolbar's SearchView, tab selects a
 * collection, and the filter helpers open the filter dialog, toggle rows and apply. Result rows
 * read "book | text". The tests wait for the expected count because results can arrive after the
 * query is submitted. The offline cases first save a book with the book-offline menu item, then
 * drop the connection with setOnline.
 */
package com.ey.nleytaxlaw.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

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

/** Search the books' text from the drawer's Search screen. */
public class SearchBooksTest extends AppTestCase {

    private List<String> results() {
        return rows(view(R.id.rv_search_book));
    }

    /** Types the query in the search item as a user does: the first letter, then the rest. */
    private void search(String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The first letter is set without submitting, then the full query is set and submitted.
        // For the empty query, both calls set "" and only the second submits.
        searchView.setQuery(query.isEmpty() ? "" : query.substring(0, 1), false);
        searchView.setQuery(query, true);
        idle();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void openSearch() {
        drawer(R.id.nav_search);
        assertEquals("Search", title());
    }

    @Test
    public void searchShowsMatchesPerCollection() {
        launch();
        openSearch();
        // Before any query, both instruction texts are shown.
        assertTrue(shown(R.id.tv_search_instruction_title) && shown(R.id.tv_filter_instruction_text));
        search("xyzzyq");
        waitUntil("no result", () -> shown(R.id.tv_search_book_no_result));
        // A query with no matches shows the no-result text, hides the instructions and leaves the
        // list empty.
        assertTrue(results().isEmpty() && !shown(R.id.tv_search_instruction_title));
        search("belastingplicht");
        waitUntil("NL matches", () -> results().size() == 1);
        assertTrue(results().get(0), results().get(0).startsWith("Wet op de vennootschapsbelasting 1969 | Artikel"));
        assertFalse(shown(R.id.tv_search_book_no_result));
        RecyclerView list = view(R.id.rv_search_book);
        Spanned text = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.tv_search_book_text)).getText();
        // The match is bolded with a StyleSpan. The text under the first span is lowercased before
        // comparing, so a capitalised match still passes.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals("belastingplicht", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString().toLowerCase());

        // Switching to tab 1 reruns the current query on that collection, and the same word gives
        // two results there.
        tab(1);
        waitUntil("EU matches", () -> results().size() == 2);
        assertTrue(results().get(1).startsWith("Btw-richtlijn 2006/112/EG | "));
        search("deelneming");
        waitUntil("EU match", () -> results().size() == 1);
        assertTrue(results().get(0), results().get(0).startsWith("Moeder-dochterrichtlijn"));
        // An empty query clears the list.
        search("");
        waitUntil("cleared", () -> results().isEmpty());
        // A three-letter query is too short. Instead of results, the window shows the
        // not-enough-characters error.
        search("btw");
        String error = activity.getString(R.string.error_not_enough_search_characters);
        waitUntil("length error", () -> texts(activity.getWindow().getDecorView()).contains(error));
    }

    @Test
    public void filterNarrowsTheResultsToTheCheckedBooks() {
        launch();
        openSearch();
        tab(2);
        search("dienstbetrekking");
        waitUntil("VDG matches", () -> results().size() == 2);
        RecyclerView filters = openFilters();
        // The expected rows list the filter dialog's entries in order; position 1 is België.
        assertEquals(Arrays.asList("jurisdictie", "België", "Duitsland", "domein", "Inkomstenbelasting", "type",
                "Verdrag"), rows(filters));
        // Checking België and applying leaves only the one result from the Belgian treaty.
        check(filters, 1);
        apply();
        waitUntil("België only", () -> results().size() == 1);
        assertTrue(results().get(0).startsWith("Verdrag Nederland-België 2001 | "));
        filters = openFilters();
        // The dialog reopens with the earlier choice still checked. Clicking the same row again
        // unchecks it, and both results come back.
        assertTrue(((CheckBox) filters.getChildAt(1).findViewById(R.id.cb_filter)).isChecked());
        check(filters, 1);
        apply();
        waitUntil("all again", () -> results().size() == 2);
    }

    @Test
    public void openAResultOnlineAndOffline() {
        launch();
        openBook(0, 0);
        shadowOf(activity).clickMenuItem(R.id.action_book_offline);
        String saved = activity.getString(R.string.book_saved_message);
        // The test waits for the saved message before relaunching, so the book is stored before
        // the offline part relies on it.
        waitUntil("book saved", () -> texts(activity.getWindow().getDecorView()).contains(saved));
        launch();
        openSearch();
        search("artikel");
        waitUntil("matches in two books", () -> results().size() == 2);
        click(view(R.id.rv_search_book), 1);
        waitUntil("article reader", () -> screen() instanceof ArticleDetailFragment);
        WebView page = view(R.id.wv_article_content);
        waitUntil("article page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The result opened online shows the search term wrapped in a highlightNw span. Opening it
        // also adds exactly one entry to Recent.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<span class=\"highlightNw\">artikel</span>"));
        assertEquals(1, RecentArticleDataSource.Companion.getInstance(
                DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication())).getRecentArticles().size());

        activity.onBackPressed();
        waitUntil("matches again", () -> screen() instanceof SearchBookFragment && results().size() == 2);
        setOnline(false);
        // Going offline may already have shown the no-connection dialog. It is dismissed first, so
        // the check below only sees a dialog raised by the tap.
        if (noConnectionDialog() != null) {
            noConnectionDialog().dismissAllowingStateLoss();
            idle();
        }
        // Result 1 belongs to the unsaved book. Offline, tapping it raises the dialog and Search
        // stays on screen.
        click(view(R.id.rv_search_book), 1);
        assertTrue(noConnectionDialog() != null && screen() instanceof SearchBookFragment);
        // Result 0 belongs to the saved book, so it opens from the stored copy without a
        // connection.
        click(view(R.id.rv_search_book), 0);
        waitUntil("saved copy", () -> screen() instanceof ArticleDetailFragment
                && shadowOf((WebView) view(R.id.wv_article_content)).getLastLoadDataWithBaseURL() != null);
        String offlinePage = shadowOf((WebView) view(R.id.wv_article_content)).getLastLoadDataWithBaseURL().data;
        // The offline page still highlights the term, and its links are kept as absolute https
        // URLs.
        assertTrue(offlinePage.contains("<span class=\"highlightNw\">artikel</span> 3.1 Wet IB"));
        assertTrue(offlinePage.contains("href=\"https://www.example.org/vpb/artikel-2\""));
    }

    @Test
    public void offlineAnUnreadableSavedBookIsReported() throws Exception {
        launch();
        openBook(0, 0);
        shadowOf(activity).clickMenuItem(R.id.action_book_offline);
        launch();
        openSearch();
        search("artikel");
        waitUntil("matches in two books", () -> results().size() == 2);
        setOnline(false);
        // Damaging stored book 101 after going offline makes opening result 0 fail. The general
        // error is shown while Search stays on screen.
        spoilStoredBook("books", 101);
        click(view(R.id.rv_search_book), 0);
        waitUntil("error", this::showsGeneralError);
        assertTrue(screen() instanceof SearchBookFragment);
    }

    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    public void tabletShowsTheResultBesideTheList() {
        launch();
        openSearch();
        search("omzetbelasting");
        waitUntil("matches", () -> results().size() == 2);
        click(view(R.id.rv_search_book), 1);
        WebView pane = view(R.id.wv_search_book);
        waitUntil("article pane", () -> shadowOf(pane).getLastLoadDataWithBaseURL() != null);
        // On a tablet the result loads in a pane beside the list; the Search screen and its two
        // results stay in place.
        assertTrue(screen() instanceof SearchBookFragment && results().size() == 2);
        assertTrue(shadowOf(pane).getLastLoadDataWithBaseURL().data.contains("<span class=\"highlightNw\">omzetbelasting</span>"));
    }

    /**
     * Unlike the Recent test's helper, this lookup does not call idle first, so callers idle where
     * they need to.
     */
    private DialogFragment noConnectionDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment");
    }

    private void tab(int position) {
        TabLayout tabs = activity.findViewById(R.id.category_tab_layout);
        // getTabAt returns null for a position past the last tab, and the select call would then
        // throw.
        tabs.getTabAt(position).select();
        idle();
    }

    private RecyclerView openFilters() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The filter menu item must be visible on the search toolbar before the click.
        assertTrue(toolbar.getMenu().findItem(R.id.action_filter).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        idle();
        return filterDialog().getDialog().findViewById(R.id.rv_search_book_filter);
    }

    private DialogFragment filterDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchBookFilterDialogFragment");
    }

    private static void check(RecyclerView filters, int position) {
        // rows is called for its effect on the list before a child row is read. The click toggles
        // the checkbox, so calling check twice on one row unchecks it.
        rows(filters);
        filters.getChildAt(position).findViewById(R.id.cb_filter).performClick();
    }

    private void apply() {
        ((AlertDialog) filterDialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
