/*
 * Runs the app's screens inside one activity with a navigation drawer, a toolbar and a fragment
 * back stack. onCreate inflates the layout and calls setupDrawer, which wires the toolbar, drawer
 * toggle, navigation menu and back-stack listener. From then on, back-stack changes and drawer
 * open or close events keep the drawer indicator and lock mode in line with the screen on show. A
 * menu pick empties the back stack and then opens the chosen screen through that fragment's
 * companion helper. Fragments call the public helpers to change the title, the tab row, the drawer
 * lock, toolbar visibility and a modal loading dialog.
 */
package com.ey.nleytaxlaw.presentation.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.preferences.AppPreferences;
import com.ey.nleytaxlaw.search.SearchBookFragment;
import com.ey.nleytaxlaw.article.actions.LoaderDialogFragment;
import com.ey.nleytaxlaw.presentation.category.CategoryFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierFragment;
import com.ey.nleytaxlaw.presentation.fragment.info.AboutAppFragment;
import com.ey.nleytaxlaw.presentation.fragment.info.UpdatesFragment;
import com.ey.nleytaxlaw.onboarding.OnboardingFragment;
import com.ey.nleytaxlaw.recentarticle.RecentArticleFragment;
import com.ey.nleytaxlaw.navigation.CacheCleaner;
import com.ey.nleytaxlaw.presentation.android.activity.base.ActivityNavigator;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * setupDrawer registers this instance as the navigation menu listener and as the back-stack
 * listener.
 */
public final class MainActivity extends ActivityNavigator
    implements NavigationView.OnNavigationItemSelectedListener,
    FragmentManager.OnBackStackChangedListener {


  /**
   * Created lazily by findCachedViewById and keyed by the boxed view id.
   */
  private HashMap viewCache;
  /**
   * Stays null until the last step of setupDrawer. currentFragment and onNavigationItemSelected
   * check for null, but showLoadingScreen passes it on unchecked.
   */
  private FragmentManager fragmentManager;
  /**
   * Created in setupDrawer and then dereferenced without null checks, so setupDrawer must run
   * before any other method here uses it.
   */
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Holds the view from the last addTabLayout call; removeTabLayout takes it out of the app bar
   * but leaves the field set.
   */
  private View tabLayoutView;
  /**
   * The dialog currently on show, or null when none is.
   */
  private LoaderDialogFragment loadingScreen;


  /**
   * Returns the first non-null fragment that passes isVisible(). It returns null when no fragment passes,
   * or when fragmentManager is still unset because setupDrawer has not reached its last step.
   */
  private final Fragment currentFragment() {
    FragmentManager fragmentManager = this.fragmentManager;
    if (fragmentManager != null) {
      Iterable fragments = fragmentManager.getFragments();
      if (fragments != null) {
        // When more than one fragment is visible, the order of getFragments() decides which one is
        // returned.
        for (Fragment fragment : (Iterable<Fragment>) fragments) {
          if (fragment != null && fragment.isVisible()) {
            return fragment;
          }
        }
      }
    }
    return null;
  }

  private final void setupDrawer() {
    // The toolbar must become the support action bar before getSupportActionBar() is read below.
    setSupportActionBar((Toolbar) this.findCachedViewById(ResourceIds.toolbar));
    ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar supportActionBar3 = this.getSupportActionBar();
    if (supportActionBar3 != null) {
      supportActionBar3.setHomeButtonEnabled(true);
    }
    DrawerLayout drawerLayout = (DrawerLayout) this.findCachedViewById(ResourceIds.drawerLayout);
    Toolbar toolbar = (Toolbar) this.findCachedViewById(ResourceIds.toolbar);
    // The subclass is used so that drawer open and close events can refresh the indicator.
    this.drawerToggle = new DrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    // This listener receives toolbar navigation clicks while the drawer indicator is off, which is
    // when the back arrow is showing.
    drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        MainActivity.this.navigateBack();
      }
    });
    drawerLayout = (DrawerLayout) this.findCachedViewById(ResourceIds.drawerLayout);
    drawerToggle = this.drawerToggle;
    // Registering the toggle as a drawer listener lets it animate the icon and receive the
    // onDrawerOpened and onDrawerClosed calls below.
    drawerLayout.addDrawerListener(drawerToggle);
    ((NavigationView) this.findCachedViewById(ResourceIds.navigationView)).setNavigationItemSelectedListener(this);
    getSupportFragmentManager().addOnBackStackChangedListener(this);
    this.fragmentManager = getSupportFragmentManager();
  }

  // The drawer indicator is shown only while the back stack is empty.
  private final void refreshDrawerIndicator() {
    // A screen above the root gets the drawer locked closed.
    int lockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
    // With 0 back-stack entries the indicator shows and the drawer is unlocked. With 2 entries the
    // indicator turns off, so the navigation button calls navigateBack, and the drawer is locked
    // closed.
    final boolean isRootScreen = this.getSupportFragmentManager().getBackStackEntryCount() == 0;
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    drawerToggle.setDrawerIndicatorEnabled(isRootScreen);
    final DrawerLayout drawerLayout = (DrawerLayout) this.findCachedViewById(ResourceIds.drawerLayout);
    if (!isRootScreen) {
      lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
    }
    drawerLayout.setDrawerLockMode(lockMode);
  }

  public final void addTabLayout(final View tabLayoutView) {
    // Any earlier tab view is removed first, so the app bar holds only the newest one.
    if (this.tabLayoutView != null) {
      this.removeTabLayout();
    }
    this.tabLayoutView = tabLayoutView;
    ((AppBarLayout) this.findCachedViewById(ResourceIds.appBarLayout)).addView(tabLayoutView);
  }

  @Override
  protected void attachBaseContext(final Context context) {
    // Wraps the base context so the Calligraphy library can apply its font handling to views
    // inflated by this activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
  }

  @Override
  public ViewGroup getMainContentView() {
    // Hands the mainContent frame out as the content container for the ActivityNavigator base
    // class.
    FrameLayout frameLayout = (FrameLayout) this.findCachedViewById(ResourceIds.mainContent);
    return frameLayout;
  }

  /**
   * Mirror of unlockDrawer: locked closed here, unlocked there. Keep the two in step.
   */
  public final void lockDrawer() {
    ((DrawerLayout) this.findCachedViewById(ResourceIds.drawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    drawerToggle.onDrawerStateChanged(1);
    drawerToggle.setDrawerIndicatorEnabled(false);
    // syncState redraws the icon after the indicator has been turned off.
    drawerToggle.syncState();
    final ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowHomeEnabled(false);
    }
  }

  @Override
  public void onConfigurationChanged(final Configuration configuration) {
    super.onConfigurationChanged(configuration);
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    // Forwards the new configuration so the toggle can update its indicator resources.
    drawerToggle.onConfigurationChanged(configuration);
  }

  @Override
  protected void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    // Must come before setupDrawer, which looks up and caches views from this layout.
    this.setContentView(R.layout.activity_main);
    this.setupDrawer();
    // Runs on every creation, including recreation from saved state.
    CacheCleaner.Companion.clearCacheDirectory(this);
    if (bundle != null) return; // a recreated activity gets its screens back from the fragment manager
    AppPreferences appPreferences = new AppPreferences(this.getApplicationContext());
    Boolean isFirstTimeRunningApp = appPreferences.firstTimeRunning.get();
    if (isFirstTimeRunningApp) {
      // The flag is cleared before onboarding launches, so any later launch opens the category
      // screen even if this run ends during onboarding.
      appPreferences.firstTimeRunning.set(Boolean.valueOf(false));
      OnboardingFragment.Companion.launch(this);
    }
    else {
      CategoryFragment.Companion.openCategory(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the listener added in setupDrawer so the fragment manager stops calling into this
    // destroyed activity.
    this.getSupportFragmentManager().removeOnBackStackChangedListener(this);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    // While the back arrow is showing, the toggle is skipped so a home press is not treated as a
    // drawer open or close.
    if (drawerToggle.isDrawerIndicatorEnabled()) {
      final ActionBarDrawerToggle drawerToggle2 = this.drawerToggle;
      if (drawerToggle2.onOptionsItemSelected(menuItem)) {
        return true;
      }
    }
    // A home press the toggle did not consume goes to popBackStackImmediate(). If that returns false, the
    // superclass handles it.
    return (menuItem.getItemId() == android.R.id.home && this.getSupportFragmentManager().popBackStackImmediate()) || super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPostCreate(final Bundle bundle) {
    super.onPostCreate(bundle);
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    // Run after the drawer has restored its state, so the icon matches whether the drawer is open
    // or closed.
    drawerToggle.syncState();
  }

  public final void unlockDrawer() {
    ((DrawerLayout) this.findCachedViewById(ResourceIds.drawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    final ActionBarDrawerToggle drawerToggle = this.drawerToggle;
    drawerToggle.onDrawerStateChanged(0);
    drawerToggle.setDrawerIndicatorEnabled(true);
    drawerToggle.syncState();
    final ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowHomeEnabled(true);
    }
  }

  public final void hideToolbar() {
    ((Toolbar) this.findCachedViewById(ResourceIds.toolbar)).setVisibility(View.GONE);
  }

  public final void removeTabLayout() {
    ((AppBarLayout) this.findCachedViewById(ResourceIds.appBarLayout)).removeView(this.tabLayoutView);
  }

  public final void showToolbar() {
    Toolbar toolbar = (Toolbar) this.findCachedViewById(ResourceIds.toolbar);
    toolbar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onNavigationItemSelected(final MenuItem menuItem) {
    FragmentManager fragmentManager = this.fragmentManager;
    if (fragmentManager != null) {
      // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. For example, three stacked
      // screens are all dropped, so the chosen screen becomes the root and onBackStackChanged
      // re-enables the drawer indicator.
      fragmentManager.popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    switch (menuItem.getItemId()) {
      // The four information items pass an HTML file name and the item's title string to
      // AboutAppFragment. The other items call their own screen's helper.
      case R.id.nav_about_ey: {
        AboutAppFragment.Factory factory = AboutAppFragment.Companion;
        String string = this.getString(R.string.nav_about_ey);
        factory.show(this, "about_ey_new.html", string);
        break;
      }
      case R.id.nav_news_info: {
        AboutAppFragment.Factory factory = AboutAppFragment.Companion;
        String string = this.getString(R.string.nav_news_info);
        factory.show(this, "news_and_publications.html", string);
        break;
      }
      case R.id.nav_social: {
        AboutAppFragment.Factory factory = AboutAppFragment.Companion;
        String string = this.getString(R.string.nav_social);
        factory.show(this, "social_media.html", string);
        break;
      }
      case R.id.nav_about_app: {
        AboutAppFragment.Factory factory = AboutAppFragment.Companion;
        String string = this.getString(R.string.nav_about_app);
        factory.show(this, "about_app_ios.html", string);
        break;
      }
      case R.id.nav_updates:
        UpdatesFragment.Companion.show(this);
        break;
      case R.id.nav_browse:
        CategoryFragment.Companion.openCategory(this);
        break;
      case R.id.nav_dossier:
        DossierFragment.Companion.show(this);
        break;
      case R.id.nav_search:
        SearchBookFragment.Companion.showIn(this);
        break;
      case R.id.nav_recent:
        RecentArticleFragment.Companion.show(this);
        break;
      // An unknown id opens nothing, but the drawer still closes and true is still returned.
      default:
        break;
    }
    ((DrawerLayout) findCachedViewById(ResourceIds.drawerLayout)).closeDrawer(GravityCompat.START);

    // Returning true tells NavigationView to show the item as selected.
    return true;
  }

  public final void setActionBarTitleRes(final int titleRes) {
    final ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      // Does nothing when there is no support action bar, as does setActionBarTitle.
      supportActionBar.setTitle(this.getString(titleRes));
    }
  }

  @Override
  public void onBackStackChanged() {
    // Runs after every push or pop, including the pops made by onNavigationItemSelected.
    this.refreshDrawerIndicator();
  }

  public final void setActionBarTitle(final String text) {
    final ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(text);
    }
  }

  public final void showLoadingScreen(final boolean show) {
    // Any dialog already on show is dismissed first, so two show(true) calls replace each other
    // instead of stacking, and show(false) only dismisses.
    final DialogFragment currentLoadingScreen = this.loadingScreen;
    if (currentLoadingScreen != null) {
      if (currentLoadingScreen != null) {
        // dismissAllowingStateLoss still works after the activity has saved its state.
        currentLoadingScreen.dismissAllowingStateLoss();
      }
      this.loadingScreen = null;
    }
    if (show) {
      this.loadingScreen = new LoaderDialogFragment();
      final DialogFragment loadingScreen2 = this.loadingScreen;
      if (loadingScreen2 != null) {
        // Not cancelable, so back presses and outside taps cannot close it; only another
        // showLoadingScreen call does.
        loadingScreen2.setCancelable(false);
      }
      final DialogFragment loadingScreen3 = this.loadingScreen;
      if (loadingScreen3 != null) {
        // Uses the fragmentManager field, so this relies on setupDrawer having finished.
        loadingScreen3.show(this.fragmentManager, "loading_screen");
      }
    }
  }

  // Looks up views by id once and caches them.
  public View findCachedViewById(final int n) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view;
    // A null result is stored but reads back as null, so an id missing from the layout is searched
    // again on every call. The cache also assumes the content view is never replaced after the
    // first lookup.
    if ((view = (View) this.viewCache.get(n)) == null) {
      view = this.findViewById(n);
      this.viewCache.put(n, view);
    }
    return view;
  }

  /**
   * The drawer toggle used by this activity; it adds indicator refreshes when the drawer opens or
   * closes.
   */
  public final class DrawerToggle extends ActionBarDrawerToggle {
    public DrawerToggle(final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int openDescriptionRes, final int closeDescriptionRes) {
      super(activity, drawerLayout, toolbar, openDescriptionRes, closeDescriptionRes);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
      super.onDrawerOpened(drawerView);
      // Reapplies the indicator state and lock mode from the back-stack count.
      MainActivity.this.refreshDrawerIndicator();
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
      super.onDrawerClosed(drawerView);
      // Unlike refreshDrawerIndicator, this picks the indicator by the type of the visible
      // fragment, not by the back-stack count.
      final Fragment currentFragment = MainActivity.this.currentFragment();
      if (currentFragment instanceof CategoryFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else if (currentFragment instanceof SearchBookFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else if (currentFragment instanceof DossierFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else if (currentFragment instanceof RecentArticleFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else if (currentFragment instanceof UpdatesFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else if (currentFragment instanceof AboutAppFragment) {
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
      }
      else {
        // Any other fragment type, or no visible fragment at all, keeps the back arrow instead of
        // the drawer icon.
        MainActivity.this.drawerToggle.setDrawerIndicatorEnabled(false);
      }
    }
  }
}
