/*
 * Covers dossier management from the navigation drawer: the list with its counts, and creating,
 * renaming and deleting a dossier. Renaming and deleting are done both from a long-press selection
 * and from the dossier's own screen. Rows read as title, note count and saved-article count joined
 * by " | ". Each change is checked in the rows, the toolbar title and the message shown. The last
 * test cancels every dialog and checks that the title, the rows and the saved article are as first
 * stored.
 */
package com.ey.nleytaxlaw.dossier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierFragment;

import org.junit.Test;

/** Dossiers from the drawer: list, create, rename, delete, and the dialogs' cancel paths. */
public class DossierTest extends DossierTestCase {

    @Test
    public void listShowsEachDossierWithItsCountsOrTheInstructions() {
        // With no dossiers stored, the list screen shows the instruction text.
        launch();
        drawer(R.id.nav_dossier);
        assertEquals("Dossiers", title());
        assertTrue(texts(screen().getView()).contains(activity.getString(R.string.dossier_instruction_text)));
        storeDossiersWithAnArticle("Werk", "Privé");
        // The note is stored against 9012, the id of the article saved in Werk, so it counts
        // toward Werk's notes.
        notes().insertNote(9012, "Zie ook art. 3");
        // The screen is opened again so it reads the dossiers and the note stored after the first
        // visit.
        drawer(R.id.nav_dossier);
        assertEquals(asList("Werk | Notes: 1 | 1", "Privé | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
        assertFalse(texts(screen().getView()).contains(activity.getString(R.string.dossier_instruction_text)));
    }

    @Test
    public void createADossier() {
        launch();
        drawer(R.id.nav_dossier);
        menuItem(R.id.dossier_add);
        answer("AddDossierDialogFragment", "Werk", true);
        assertEquals(asList("Werk | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
        assertTrue(shown("Dossier Werk saved"));
    }

    @Test
    public void renameADossierFromTheSelectionAndFromItsScreen() {
        storeDossiersWithAnArticle("Werk", "Privé");
        launch();
        drawer(R.id.nav_dossier);
        View row = select(view(R.id.rv_dossier), 0);
        // A selected row is painted in the grey colour resource.
        assertEquals(activity.getColor(R.color.iconGrey), ((ColorDrawable) row.getBackground()).getColor());
        // Both the delete item and the edit item must be visible in the action bar while a row is
        // selected.
        actionItem(R.id.dossier_delete);
        actionItem(R.id.dossier_edit).performClick();
        idle();
        // The edit dialog opens with the current title filled in, and answer returns that title
        // before the new one is typed.
        assertEquals("Werk", answer("EditDossierDialogFragment", "Kantoor", true));
        assertEquals(asList("Kantoor | Notes: 0 | 1", "Privé | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
        assertTrue(shown("Dossier renamed to Kantoor"));
        // After the rename the toolbar must be shown again.
        assertTrue(activity.findViewById(R.id.toolbar).isShown());

        click(view(R.id.rv_dossier), 0);
        assertTrue(screen() instanceof DossierDetailFragment);
        menuItem(R.id.dossier_detail_edit);
        // Renaming from the detail screen also updates its title; going back shows the list with
        // the new name.
        assertEquals("Kantoor", answer("EditDossierDialogFragment", "Archief", true));
        assertEquals("Archief", title());
        assertTrue(shown("Dossier renamed to Archief"));
        activity.onBackPressed();
        idle();
        assertEquals(asList("Archief | Notes: 0 | 1", "Privé | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
    }

    @Test
    public void deleteADossierFromTheSelectionAndFromItsScreen() {
        storeDossiersWithAnArticle("Werk", "Privé", "Oud");
        launch();
        drawer(R.id.nav_dossier);
        // The third row, Oud, is removed, and the other two rows keep their counts.
        select(view(R.id.rv_dossier), 2);
        actionItem(R.id.dossier_delete).performClick();
        idle();
        answer("DeleteDossierDialogFragment", null, true);
        assertEquals(asList("Werk | Notes: 0 | 1", "Privé | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
        assertTrue(shown("Dossier deleted"));

        click(view(R.id.rv_dossier), 0);
        // Deleting from the detail screen returns to the list and takes that dossier's saved
        // article with it.
        menuItem(R.id.dossier_detail_delete);
        answer("DeleteDossierDialogFragment", null, true);
        assertTrue(screen() instanceof DossierFragment);
        assertEquals(asList("Privé | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
        assertTrue(savedArticles().getSavedArticles(1).isEmpty());
    }

    @Test
    public void cancellingADialogChangesNothing() {
        storeDossiersWithAnArticle("Werk");
        launch();
        drawer(R.id.nav_dossier);
        menuItem(R.id.dossier_add);
        // Text is typed before each cancel, so any dialog that still saved on Cancel would change
        // the rows.
        answer("AddDossierDialogFragment", "Privé", false);
        select(view(R.id.rv_dossier), 0);
        actionItem(R.id.dossier_edit).performClick();
        idle();
        answer("EditDossierDialogFragment", "Kantoor", false);
        select(view(R.id.rv_dossier), 0);
        actionItem(R.id.dossier_delete).performClick();
        idle();
        answer("DeleteDossierDialogFragment", null, false);
        assertEquals(asList("Werk | Notes: 0 | 1"), rows(view(R.id.rv_dossier)));

        click(view(R.id.rv_dossier), 0);
        select(view(R.id.rv_dossier_detail), 0);
        actionItem(R.id.dossier_delete).performClick();
        idle();
        answer("DeleteArticleDialogFragment", null, false);
        menuItem(R.id.dossier_detail_edit);
        answer("EditDossierDialogFragment", "Kantoor", false);
        menuItem(R.id.dossier_detail_delete);
        answer("DeleteDossierDialogFragment", null, false);
        // The title and the one saved article remain after the dialogs opened on the detail screen
        // are cancelled.
        assertEquals("Werk", title());
        assertEquals(1, rows(view(R.id.rv_dossier_detail)).size());
    }
}
