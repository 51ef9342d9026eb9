/*
 * Declares showing and hiding contents, on top of the LoadingView hooks.
 */
package com.ey.nleytaxlaw.history.contract;

public interface ContentsView extends LoadingView {
    void showContents();
    void hideContents();
}
