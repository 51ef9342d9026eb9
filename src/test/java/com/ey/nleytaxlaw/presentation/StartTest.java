/*
 * Checks what the app opens on. A first launch shows onboarding with the toolbar hidden and the
 * drawer locked closed; otherwise Browse opens with its tabs. A third test checks that each drawer
 * item sets the toolbar title for its screen. The first two tests also draw the window into a PNG
 * under target and print its title and text. The class annotation turns on Robolectric's native
 * graphics mode so that drawing produces real pixels.
 */
package com.ey.nleytaxlaw.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.onboarding.OnboardingFragment;
import com.ey.nleytaxlaw.presentation.category.CategoryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import android.preference.PreferenceManager;

/** The app's start: onboarding on the first launch, Browse after, and every drawer item. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchShowsOnboardingWithTheDrawerLocked() throws Exception {
        // Clearing the first-time preference before launch is what selects onboarding. Without it,
        // the launch opens Browse, as laterLaunchOpensBrowseWithItsThreeTabs shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove(RuntimeEnvironment.getApplication().getString(R.string.pref_key_is_first_time_running_app))
                .commit();
        launch();
        assertTrue(screen() instanceof OnboardingFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.GONE, toolbar.getVisibility());
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        screenshot();
    }

    @Test
    public void laterLaunchOpensBrowseWithItsThreeTabs() throws Exception {
        launch();
        assertTrue(screen() instanceof CategoryFragment);
        // The tab layout may appear after the fragment does, so the test waits for it before
        // counting tabs.
        waitUntil("category tabs", () -> activity.findViewById(R.id.category_tab_layout) != null);
        TabLayout tabs = activity.findViewById(R.id.category_tab_layout);
        assertEquals(3, tabs.getTabCount());
        screenshot();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        launch();
        // items and titles are parallel arrays: entry i of one pairs with entry i of the other, so
        // both must change together. Browse is last, so the loop ends on the start screen.
        int[] items = {R.id.nav_search, R.id.nav_dossier, R.id.nav_recent, R.id.nav_updates, R.id.nav_news_info,
                R.id.nav_social, R.id.nav_about_ey, R.id.nav_about_app, R.id.nav_browse};
        int[] titles = {R.string.toolbar_search, R.string.toolbar_dossier, R.string.toolbar_recent,
                R.string.toolbar_updates, R.string.nav_news_info, R.string.nav_social, R.string.nav_about_ey,
                R.string.nav_about_app, R.string.toolbar_category};
        for (int i = 0; i < items.length; i++) {
            drawer(items[i]);
            assertEquals(activity.getString(titles[i]), title());
        }
    }

    /** Prints what the screen shows and saves it as a PNG (the README's start command reads this). */
    private void screenshot() throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the current screen's class, so the two tests write different
        // files, and a later run overwrites a file with the same name.
        File file = new File("target/screen-" + screen().getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + title() + "\nScreen: " + texts(root) + "\nPNG: " + file.getAbsolutePath());
    }
}
