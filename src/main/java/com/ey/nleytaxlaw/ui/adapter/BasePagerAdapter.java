/*
 * Base for ViewPager adapters whose pages are plain Views. instantiateItem gets a page from
 * createView, attaches it, and returns the view itself as the page key. That is why
 * isViewFromObject is an identity check and why destroyItem can cast the key back to View.
 */
package com.ey.nleytaxlaw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int index) {
        final View view = createView(index, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

    /**
     * Must return a view that has no parent yet, because instantiateItem adds it to the container
     * itself.
     */
    @NonNull
    public abstract View createView(int index, @NonNull ViewGroup container);
}
