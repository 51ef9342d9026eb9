package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.history.contract.ContentsView;
import com.ey.nleytaxlaw.history.contract.DrawerView;

/**
 * Holds only the view reference. onSkipClicked and onStartClicked both end in showContents. Every call is
 * skipped while no view is attached.
 */
public final class OnboardingPresenter implements DrawerView {
    private ContentsView view;

    @Override // DrawerView
    public void attachContentsView(ContentsView view) {
        this.view = view;
    }

    @Override // DrawerView
    public void releasePresenter() {
        // All calls do nothing from here until attachContentsView runs again.
        this.view = null;
    }

    @Override // DrawerView
    public void onSkipClicked() {
        ContentsView view = this.view;
        if (view != null) {
            view.showContents();
        }
    }

    @Override // DrawerView
    public void onNextClicked() {
        ContentsView view = this.view;
        if (view != null) {
            view.hideContents();
        }
    }

    @Override // DrawerView
    public void onStartClicked() {
        ContentsView view = this.view;
        if (view != null) {
            view.showContents();
        }
    }

    @Override // DrawerView
    public void attachView() {
    }

    @Override // DrawerView
    public void detachView() {
    }
}
