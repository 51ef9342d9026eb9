package com.ey.nleytaxlaw.history.contract;

/**
 * Adds the updates page setter to the inherited LoadingView hooks.
 */
public interface ErrorView extends LoadingView{
    void showUpdatesHtml(String html);
}
