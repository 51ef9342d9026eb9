package com.ey.nleytaxlaw.history.contract;

/**
 * showError2 sits beside the inherited showError, and both take a message string.
 */
public interface ErrorView extends LoadingView{
    void showError2(String errorMessage);
}
