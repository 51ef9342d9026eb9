/*
 * Displays a static onboarding screen from the fragment_onboarding_page_1 layout with no further
 * setup. The view cache is emptied in onDestroyView after the superclass has torn the view down.
 */
package com.ey.nleytaxlaw.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ey.nleytaxlaw.base.view.ConnectivityFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class OnboardingPage1Fragment extends ConnectivityFragment {
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails here, before any layout is inflated.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflateView = inflater.inflate(com.EY.nleytaxlaw.R.layout.fragment_onboarding_page_1, container, false);
        return inflateView;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap _$_findViewCache = viewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
