/*
 * Checks the actions dialog that an action link in an article page opens. Each item has to open
 * its screen and close the dialog; Share starts a chooser around a plain-text send; an unreadable
 * working copy leaves the dialog without items, or shows the general error on the dossier screen;
 * and the items listed depend on the part, with Add note becoming Edit note once a note exists.
 */
package com.ey.nleytaxlaw.article.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ArticleActionsTest extends ArticleActionsTestCase {

    @Test
    public void eachActionOpensItsScreenAndClosesTheDialog() {
        openArticlePage();
        // Each row holds the dialog label, the simple class name of the screen it must open, and
        // that screen's toolbar title, or null where no title is checked.
        String[][] actions = {{"Delegated legislation", "RelatedArticleFragment", "Delegated legislation"},
                {"Policy documents", "RelatedArticleFragment", "Policy"},
                {"Case law", "RelatedArticleFragment", "Jurisprudence"},
                {"Version history", "HistoryFragment", "History"},
                {"Add to dossier", "AddArticleToDossierFragment", null},
                {"Add note", "AddEditNoteFragment", null}};
        for (String[] action : actions) {
            choose(action[0]);
            waitUntil(action[1], () -> screen().getClass().getSimpleName().equals(action[1]));
            assertNull(actionsDialog());
            if (action[2] != null) {
                assertEquals(action[2], title());
            }
            // Going back to the article page lets the next pass's choose find the page and follow
            // its link again.
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void shareSendsTheArticlesTitleAndText() {
        openArticlePage();
        choose("Share");
        // The chooser's title comes from a string resource; its inner intent carries the part's
        // heading, a blank line, then the start of its text, which is also the failure message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_article_title),
                String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Artikel 2. Binnenlandse belastingplichtigen\n\nBelastingplichtig zijn de in Nederland"));
        assertNull(actionsDialog());
    }

    @Test
    public void anUnreadableWorkingCopyLeavesTheDialogWithoutItems() throws Exception {
        WebView page = openArticlePage();
        // Cut after the page shows but before the action link, so the dialog opens and its load
        // fails; the wait for the loading_screen fragment to go ensures the empty list is final.
        spoilStoredBook("temp", 101);
        followLink(page, "file:///android_asset/?action=article&articleId=1012&sequenceId=9012");
        RecyclerView items = actionsDialog().getDialog().findViewById(R.id.rv_article_actions);
        waitUntil("load over", () -> activity.getSupportFragmentManager().findFragmentByTag("loading_screen") == null);
        assertEquals(0, rows(items).size());
    }

    @Test
    public void addToDossierReportsAnUnreadableWorkingCopy() throws Exception {
        openArticlePage();
        RecyclerView items = actions(1012, 9012);
        // The items are listed before the copy is cut, so the failure comes only when Add to
        // dossier reads the part; that screen still opens and shows the general error.
        spoilStoredBook("temp", 101);
        click(items, rows(items).indexOf("Add to dossier"));
        waitUntil("error", this::showsGeneralError);
        assertEquals("AddArticleToDossierFragment", screen().getClass().getSimpleName());
    }

    @Test
    public void itemsFollowThePartsDocumentsHistoryAndNote() {
        openArticlePage();
        // Part 1012 lists all seven items; part 1013 lists no Policy documents or Version history,
        // and with a note stored for its sequence 9013 the note item reads Edit note.
        assertEquals(Arrays.asList("Delegated legislation", "Policy documents", "Case law", "Version history",
                "Add to dossier", "Add note", "Share"), rows(actions(1012, 9012)));
        // The first dialog is dismissed before the second link is followed, so the tag lookup in
        // actions meets only the new dialog.
        actionsDialog().dismiss();
        NotesDataSource.Companion.getInstance(DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication()))
                .insertNote(9013, "Zie ook de deelnemingsverrekening.");
        assertEquals(Arrays.asList("Delegated legislation", "Case law", "Add to dossier", "Edit note", "Share"),
                rows(actions(1013, 9013)));
    }
}
