/*
 * Builds an alert dialog whose title and message come from the no-connection string resources and
 * whose single OK button cancels it. onCreateDialog needs the fragment to be attached to an
 * activity and throws otherwise. The view cache map is only emptied, in onDestroyView and
 * clearViewCache.
 */
package com.ey.nleytaxlaw.article.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.EY.nleytaxlaw.R;

import java.util.HashMap;

/**
 * Dialog telling the user that there is no network connection.
 */
public final class ErrorDialogFragment extends DialogFragment {
    private HashMap viewCache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        // Before attachment or after detachment getActivity returns null, and the builder needs a
        // context, so the method fails fast here.
        if (activity == null) {
            throw new NullPointerException();
        }

        Activity _activity = activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setTitle(this.getResources().getString(R.string.no_connection_popup_title));
        builder.setMessage(this.getResources().getString(R.string.no_connection_popup_message));
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // getDialog returns the dialog built in this method, so cancelling it also reaches
                // the DialogFragment's own cancel handling, which then dismisses the fragment.
                Dialog dialog = getDialog();
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Empties the map if one exists; with a null map it does nothing.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The view cache is cleared after the superclass's onDestroyView runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
