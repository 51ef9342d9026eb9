package com.ey.nleytaxlaw.history.contract;

/**
 * Adds only the about page setter to the inherited LoadingView hooks.
 */
public interface NoteTitleView extends LoadingView{
    void showAboutHtml(String html);
}
