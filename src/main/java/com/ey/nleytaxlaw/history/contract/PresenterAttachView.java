/*
 * Declares attaching an ErrorView and releasing the presenter, on top of BaseView.
 */
package com.ey.nleytaxlaw.history.contract;

public interface PresenterAttachView extends BaseView {
    void attachErrorView(ErrorView errorView);
    void releasePresenter();
}
