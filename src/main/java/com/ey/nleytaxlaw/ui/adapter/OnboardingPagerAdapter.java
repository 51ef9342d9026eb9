/*
 * Supplies the onboarding screens to a ViewPager as fragments, creating a fresh fragment for the
 * requested position.
 */
package com.ey.nleytaxlaw.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ey.nleytaxlaw.onboarding.OnboardingPage1Fragment;
import com.ey.nleytaxlaw.onboarding.OnboardingPage2Fragment;
import com.ey.nleytaxlaw.onboarding.OnboardingPage3Fragment;
import com.ey.nleytaxlaw.onboarding.OnboardingPage4Fragment;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        // Positions 0 to 2 map to pages 1 to 3. Any other value, such as 3, falls to page 4, so
        // getCount must stay at 4 for each page to appear once.
        switch (position) {
            case 0:
                return new OnboardingPage1Fragment();
            case 1:
                return new OnboardingPage2Fragment();
            case 2:
                return new OnboardingPage3Fragment();
            default:
                return new OnboardingPage4Fragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
