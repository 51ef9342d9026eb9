/*
 * Shared steps for the dossier tests, built on AppTestCase. The static helpers write straight to
 * the database through the data sources of the app's database helper, so a test can set up
 * dossiers before the activity launches. The instance helpers drive the running activity: menu
 * items, long presses, dialog answers, shown texts and action-mode items. menuItem, select and
 * answer call idle after acting, so the next assertion sees the resulting screen.
 */
package com.ey.nleytaxlaw.dossier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.DossierDataSource;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;

import org.robolectric.RuntimeEnvironment;

/** Steps shared by the dossier tests: stored dossiers, menu and action items, dialog answers. */
abstract class DossierTestCase extends AppTestCase {

    /** Stores the dossiers; the first holds article 2 of book 101. */
    static void storeDossiersWithAnArticle(String... titles) {
        // Dossiers are inserted in the given order, which is the order the tests expect in the
        // list rows.
        for (String title : titles) {
            DossierDataSource.Companion.getInstance(db()).insertDossier(title);
        }
        Book book = new Book();
        book.setId(101);
        book.setTitle("Wet op de vennootschapsbelasting 1969");
        // The second argument, 1, places the article in the first dossier. A Book with only its id
        // and title set supplies the title shown in the rows.
        savedArticles().insertSavedArticle(9012, 1, "Artikel 2. Binnenlandse belastingplichtigen", 5012, book);
    }

    static SavedArticleDataSource savedArticles() {
        return SavedArticleDataSource.Companion.getInstance(db());
    }

    static NotesDataSource notes() {
        return NotesDataSource.Companion.getInstance(db());
    }

    private static DbHelper db() {
        return DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    void menuItem(int id) {
        // Fails when the shadow reports that the menu click was not handled, for example when the
        // item is absent.
        assertTrue(shadowOf(activity).clickMenuItem(id));
        idle();
    }

    /** Long-presses a row; returns it. */
    static View select(RecyclerView list, int position) {
        // The rows result is discarded. The call comes before getChildAt, which sees only rows
        // already attached as child views, so a position counts among rows on screen.
        rows(list);
        View row = list.getChildAt(position);
        assertTrue(row.performLongClick());
        idle();
        return row;
    }

    /** Types the text (if any) into the dialog, taps Save/Delete or Cancel; returns the text it held. */
    String answer(String tag, String text, boolean confirm) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(tag, dialog.isShowing());
        EditText input = dialog.findViewById(com.EY.nleytaxlaw.R.id.et_dossier_title);
        // Dialogs without the title field, such as the delete dialogs, give null here and must be
        // passed null text, since input is then null.
        String before = input == null ? null : input.getText().toString();
        if (text != null) {
            input.setText(text);
        }
        dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        return before;
    }

    boolean shown(String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** An item of the running action mode, as shown in its bar. */
    ActionMenuItemView actionItem(int id) {
        // The search starts at the window's decor view so it reaches the action-mode bar as well
        // as the screen.
        ActionMenuItemView item = find(activity.getWindow().getDecorView(), id);
        assertTrue("action item shown", item != null && item.isShown());
        return item;
    }

    private static ActionMenuItemView find(View view, int id) {
        // Depth-first search: a view is tested before its children, and the first match in child
        // order wins. A view that is not a ViewGroup ends the loop at once.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) {
            return (ActionMenuItemView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionMenuItemView found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
