/*
 * Declares skip, start and next click handlers, plus attaching a ContentsView and releasing the
 * presenter.
 */
package com.ey.nleytaxlaw.history.contract;

public interface DrawerView extends BaseView {
    void attachContentsView(ContentsView contentsView);
    void onSkipClicked();
    void onStartClicked();
    void onNextClicked();
    void releasePresenter();
}
