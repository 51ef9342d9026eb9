/*
 * Checks that the related-documents screen and the dossier list still react to input after the
 * activity is paused, stopped, restarted and resumed. Each half brings a screen up through the
 * shared article-actions helpers, sends the activity through that lifecycle, and only then
 * searches or adds, so input bound only once at creation would be seen to fail on return.
 */
package com.ey.nleytaxlaw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.actions.ArticleActionsTestCase;

import org.junit.Test;

/** Screens still answer after the user switches to another app and comes back. */
public class ReturnToAppTest extends ArticleActionsTestCase {

    /**
     * Drives the callbacks Android sends when the user switches away and back; the controller
     * keeps the same activity, so views looked up before the return are still the ones on screen.
     */
    private void leaveAndReturn() {
        controller.pause().stop();
        controller.restart().resume();
        idle();
    }

    @Test
    public void relatedDocumentsAndDossiersAnswerAfterTheAppReturns() {
        openArticlePage();
        choose("Case law");
        RecyclerView documents = view(R.id.rv_related_articles);
        // Both case-law documents must be listed before leaving, so the single row seen later is
        // known to come from the search and not from a half-finished load.
        waitUntil("documents", () -> rows(documents).size() == 2);
        leaveAndReturn();
        search("gevestigd");
        waitUntil("search result", () -> rows(documents).size() == 1);
        assertTrue(rows(documents).get(0).endsWith("Coöperatie zonder onderneming"));

        drawer(R.id.nav_dossier);
        leaveAndReturn();
        // The dossier screen's add item has to be handled after the return; its dialog is then
        // found by its fragment tag.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.dossier_add));
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddDossierDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_dossier_title)).setText("Werk");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The new dossier's row reads its title, "Notes: 0" and a further 0, joined by the " | "
        // that texts puts between a row's visible texts.
        assertEquals(asList("Werk | Notes: 0 | 0"), rows(view(R.id.rv_dossier)));
    }
}
