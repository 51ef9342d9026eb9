package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.history.contract.ContentsView;
import com.ey.nleytaxlaw.history.contract.DrawerView;

/**
 * Holds only the view reference. initDrawer and showDrawer both end in showContents. Every call is
 * skipped while no view is attached.
 */
public final class OnboardingPresenter implements DrawerView {
    private ContentsView view;

    @Override // DrawerView
    public void attachContentsView(ContentsView view) {
        this.view = view;
    }

    @Override // DrawerView
    public void closeDrawer() {
        // All calls do nothing from here until attachContentsView runs again.
        this.view = null;
    }

    @Override // DrawerView
    public void initDrawer() {
        ContentsView view = this.view;
        if (view != null) {
            view.showContents();
        }
    }

    @Override // DrawerView
    public void openDrawer() {
        ContentsView view = this.view;
        if (view != null) {
            view.hideContents();
        }
    }

    @Override // DrawerView
    public void showDrawer() {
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
