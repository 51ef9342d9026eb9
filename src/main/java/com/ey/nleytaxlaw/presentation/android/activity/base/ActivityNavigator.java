package com.ey.nleytaxlaw.presentation.android.activity.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

/**
 * Base of MainActivity: shows fragments in the main content view and dialog fragments above it.
 */
public abstract class ActivityNavigator extends AppCompatActivity {

    /**
     * The container whose content showFragment replaces.
     */
    public abstract ViewGroup getMainContentView();

    /**
     * Pops the back stack, or acts as the back button when it is empty.
     */
    public void navigateBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            onBackPressed();
        }
    }

    /**
     * Replaces the content of getMainContentView with the fragment, on the back stack under the
     * tag when asked.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getMainContentView().getId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Shows the dialog, tagged with its class's simple name.
     */
    public void showDialogFragment(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
