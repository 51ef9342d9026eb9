package com.ey.nleytaxlaw.history.contract;

/**
 * Shared loading, snackbar, connectivity and error hooks. ErrorView adds showUpdatesHtml on top of
 * these.
 */
public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showSnackbar();
    void dismissSnackbar();
    void setMainActivityConnected(boolean isConnected);
    void showNoConnectionDialog();
    void showError(String errorMessage);
}
