/*
 * Drives the app end to end to add, edit, read and delete the note on article row 1 of the first
 * book, and checks both the screens and the stored notes. The editor is reached through the
 * article page's action link (articleAction, action); the note screen is reached through the note
 * marker in the article list (openNote, marker). Every check on stored notes goes through notes(),
 * keyed by sequence id 9012. A note seeded with insertNote before launch shows up in the UI, so
 * the store and the screens share state within one test. The helpers must run in the order a user
 * would follow: launch, open the book, open the article, then act.
 */
package com.ey.nleytaxlaw.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.article.ArticleDetailFragment;
import com.ey.nleytaxlaw.article.ArticleListFragment;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.history.view.AddEditNoteFragment;
import com.ey.nleytaxlaw.history.view.NoteFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Part 1012 (sequence 9012) is row 1 of the first book's table of contents. */
public class NoteTest extends AppTestCase {
    /**
     * This is the action link that the page for part 1012 carries. Following it opens that
     * article's actions dialog, and its sequence id 9012 is the key every note check uses.
     */
    private static final String ACTIONS = "file:///android_asset/?action=article&articleId=1012&sequenceId=9012";

    /**
     * Gets the notes data source over the application's database helper, so the tests read and
     * seed the same store the app writes to.
     */
    private static NotesDataSource notes() {
        return NotesDataSource.Companion.getInstance(DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** From the start: the book reader, article row 1, its actions dialog; taps the action with this label. */
    private void articleAction(String label) {
        launch();
        openBook(0, 0);
        action(openArticle(1), label);
    }

    /** Follows the article page's action link and taps the action with this label. */
    private void action(WebView page, String label) {
        followLink(page, ACTIONS);
        RecyclerView list = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ArticleActionsFragment")).getDialog().findViewById(R.id.rv_article_actions);
        // The dialog's rows may fill in after it opens, so the label is awaited before its index
        // is looked up. Once it is present, indexOf cannot return -1.
        waitUntil("actions", () -> rows(list).contains(label));
        click(list, rows(list).indexOf(label));
    }

    private void save(String text) {
        // Call this only while the editor is showing. It fills in the text, taps the save menu
        // item, and expects the confirmation text and a return to the article reader.
        assertTrue(screen() instanceof AddEditNoteFragment);
        assertEquals("Note", title());
        ((EditText) view(R.id.et_note)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Note saved"));
        assertTrue(screen() instanceof ArticleDetailFragment);
    }

    /**
     * The marker is read from the second child of the article list, which is the row for part
     * 1012, where the note belongs.
     */
    private View marker() {
        return ((RecyclerView) view(R.id.rv_article_list)).getChildAt(1).findViewById(R.id.img_btn_article_note);
    }

    @Test
    public void writeANote() {
        articleAction("Add note");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // While a note is being added, the toolbar's navigation icon is the clear icon. The shadow
        // reports which drawable resource created it.
        assertEquals(R.drawable.ic_clear, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        save("Zie ook art. 2");
        // The text is stored under sequence id 9012, taken from the action link, not under article
        // id 1012.
        assertEquals("Zie ook art. 2", notes().getNote(9012).getMessage());

        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof ArticleListFragment);
        // rows is called for its effect on the list before marker reads a child view. Its returned
        // value is not used.
        rows(view(R.id.rv_article_list));
        // Back on the list, the marker on row 1 is visible now that the note exists.
        assertEquals(View.VISIBLE, marker().getVisibility());
    }

    @Test
    public void editANote() {
        // The note is seeded before launch, so the actions dialog offers "Edit note" and the
        // editor starts with this text.
        notes().insertNote(9012, "Oud");
        articleAction("Edit note");
        EditText editor = view(R.id.et_note);
        assertEquals("Oud", editor.getText().toString());
        // The cursor is placed at the end of the seeded text. "Oud" has three characters, so the
        // selection starts at 3.
        assertEquals(3, editor.getSelectionStart());
        editor.setText("Oud en half");
        // Stopping and restarting the activity checks that unsaved typed text survives the editor
        // leaving the foreground and coming back.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        assertEquals("Oud en half", editor.getText().toString());
        save("Nieuw");

        // Reopening the editor from the same article page shows the text saved last, not the
        // seeded one.
        action(view(R.id.wv_article_content), "Edit note");
        assertEquals("Nieuw", ((EditText) view(R.id.et_note)).getText().toString());
    }

    /** From the start: the book reader's note marker on row 1 opens the note. */
    private void openNote() {
        // The seeded note is what makes the marker on row 1 present and clickable.
        notes().insertNote(9012, "Mijn notitie");
        launch();
        openBook(0, 0);
        rows(view(R.id.rv_article_list));
        marker().performClick();
        idle();
        assertTrue(screen() instanceof NoteFragment);
    }

    @Test
    public void readANote() {
        openNote();
        assertEquals("Note", title());
        assertEquals("Mijn notitie", ((TextView) view(R.id.tv_note)).getText().toString());
    }

    private AlertDialog deleteDialog() {
        // Opens the delete confirmation from the note screen's menu. Callers rely on the returned
        // dialog already showing.
        shadowOf(activity).clickMenuItem(R.id.note_delete);
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DeleteNoteDialogFragment")).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void deleteANoteOrCancel() {
        openNote();
        AlertDialog dialog = deleteDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The shown text is passed as the failure message, so a mismatch prints what the dialog
        // really showed. The expected string assumes texts joins the title and message with " | ".
        assertTrue(shown, shown.contains("Delete note | Do you want to delete this note?"));
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel must leave both the note screen and the stored note in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen() instanceof NoteFragment);
        assertTrue(notes().hasNote(9012));

        // A new dialog is opened for the delete path, because Cancel dismissed the first one.
        dialog = deleteDialog();
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Note deleted"));
        assertFalse(notes().hasNote(9012));
        assertTrue(screen() instanceof ArticleListFragment);
        rows(view(R.id.rv_article_list));
        // After deletion the marker is INVISIBLE rather than GONE, so the row keeps the marker's
        // space.
        assertEquals(View.INVISIBLE, marker().getVisibility());
    }
}
