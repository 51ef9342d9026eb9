/*
 * Shows a loader dialog. onCreateDialog inflates the loader layout into an alert dialog built with
 * setCancelable(false). onCreateView then clears the window background around that layout. In a
 * DialogFragment shown as a dialog, onCreateDialog runs before onCreateView, which is what lets
 * onCreateView reach the dialog's window.
 */
package com.ey.nleytaxlaw.article.actions;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.EY.nleytaxlaw.R;

import java.util.HashMap;

/**
 * Non-cancelable dialog with a transparent background that shows the loader layout.
 */
public final class LoaderDialogFragment extends DialogFragment {

    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // This relies on onCreateDialog having already run. If the fragment were used without
        // showing as a dialog, getDialog would be null and this line would throw.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // A transparent window background, so only the inflated loader layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog already has its content view from the builder, so the base call, which
        // returns null by default in Fragment, adds no view of its own.
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity _activity = getActivity();
        if (_activity == null) {
            throw new NullPointerException();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);

        // getActivity is read a second time. If it is null, the method ends with the
        // NullPointerException at the bottom instead of returning a dialog.
        Activity activity = getActivity();
        if (activity != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // With a null root the layout is inflated without a parent, because the dialog becomes
            // its container.
            builder.setView(layoutInflater.inflate(R.layout.dialog_loader, null));
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            return dialog;
        }

        throw new NullPointerException();
    }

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
