/*
 * Walks through the onboarding shown on a first launch, either with Next to the last page and then
 * Start, or with Skip. Both paths must end on the Browse screen with the toolbar visible and the
 * drawer unlocked. A first launch is forced by removing the first-time preference before
 * launching. The Next test then launches again without clearing it, to check that finishing
 * onboarding stored the flag.
 */
package com.ey.nleytaxlaw.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.presentation.category.CategoryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The first launch's onboarding: four pages, Next, Start on the last page, Skip; later launches skip it. */
public class OnboardingTest extends AppTestCase {

    private void firstLaunch() {
        // Removing the key before launch is what makes this run count as a first launch. commit
        // writes synchronously, so the launch right after it sees the change.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove(RuntimeEnvironment.getApplication().getString(R.string.pref_key_is_first_time_running_app))
                .commit();
        launch();
    }

    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    private void assertInBrowseWithTheDrawerUnlocked() {
        assertTrue(screen() instanceof CategoryFragment);
        assertEquals(View.VISIBLE, activity.<Toolbar>findViewById(R.id.toolbar).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                activity.<DrawerLayout>findViewById(R.id.drawerLayout).getDrawerLockMode(Gravity.START));
    }

    @Test
    public void nextThroughFourPagesThenStartOpensBrowseAndTheNextLaunchGoesStraightThere() {
        firstLaunch();
        ViewPager pager = view(R.id.vp_onboarding);
        assertEquals(4, this.<TabLayout>view(R.id.tl_indicator).getTabCount());
        // Three Next taps move the zero-based pager to pages 1, 2 and 3 of the four. The indicator
        // must be visible before each tap.
        for (int page = 1; page <= 3; page++) {
            assertEquals(View.VISIBLE, view(R.id.cl_indicator).getVisibility());
            tap(R.id.btn_next);
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the indicator is gone and the Start button is shown instead.
        assertEquals(View.VISIBLE, view(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, view(R.id.cl_indicator).getVisibility());
        tap(R.id.btn_start);
        assertInBrowseWithTheDrawerUnlocked();

        // The second launch keeps the stored preference, so it opens Browse directly.
        launch();
        assertTrue(screen() instanceof CategoryFragment);
    }

    @Test
    public void skipOnTheFirstPageOpensBrowse() {
        firstLaunch();
        tap(R.id.btn_skip);
        assertInBrowseWithTheDrawerUnlocked();
    }
}
