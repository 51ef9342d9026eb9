/*
 * Checks what the app shows when the connection drops on a screen that is already open, first the
 * about page and then the updates page. snackbarShown advances the main looper one second and then
 * searches the window's texts for the network error. noConnectionDialog looks up the dialog
 * fragment by its tag. The order matters: a dismissed dialog must stay away for the rest of that
 * outage, coming back online must load the updates page that could not load offline, and a new
 * outage must raise exactly one dialog.
 */
package com.ey.nleytaxlaw.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;

import org.junit.Test;

import java.time.Duration;

/** Losing the connection on an open screen: the snackbar, the dialog once per outage, the reload. */
public class ConnectivityTest extends AppTestCase {

    private boolean snackbarShown() {
        // The looper must run so the snackbar can be posted before the window's texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_network_unavailable));
    }

    private Dialog noConnectionDialog() {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("NoConnectionDialogFragment");
        // Gives null when no fragment carries the tag, so a dismissed dialog reads as null rather
        // than as a hidden dialog.
        return dialog == null ? null : dialog.getDialog();
    }

    @Test
    public void theSnackbarStaysTheDialogShowsOncePerOutageAndTheScreenReloads() {
        launch();
        drawer(R.id.nav_about_ey);
        WebView about = view(R.id.wv_about_app);
        waitUntil("about page", () -> shadowOf(about).getLastLoadDataWithBaseURL() != null);

        setOnline(false);
        assertTrue(snackbarShown());
        Dialog dialog = noConnectionDialog();
        // The expected entry is the title and the message joined by " | ", which is the form this
        // check reads from the dialog's view tree.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.no_connection_popup_title)
                + " | " + activity.getString(R.string.no_connection_popup_message)));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(noConnectionDialog());
        // After thirty seconds of looper time the snackbar must still be shown; it does not time
        // out during the outage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(snackbarShown());

        drawer(R.id.nav_updates);
        // Moving to another screen during the same outage must not bring the dialog back, and the
        // updates page must stay unloaded.
        assertNull(noConnectionDialog());
        assertTrue(snackbarShown());
        WebView updates = view(R.id.wv_updates);
        assertNull(shadowOf(updates).getLastLoadDataWithBaseURL());

        setOnline(true);
        assertFalse(snackbarShown());
        waitUntil("update page", () -> shadowOf(updates).getLastLoadDataWithBaseURL() != null);

        setOnline(false);
        assertTrue(noConnectionDialog().isShowing());
        // Counting fragments by tag shows that the new outage added the dialog once and did not
        // stack it on an earlier one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "NoConnectionDialogFragment".equals(f.getTag())).count());
    }
}
