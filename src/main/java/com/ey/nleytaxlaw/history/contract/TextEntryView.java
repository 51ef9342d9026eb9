package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.view.callback.LinkClickListener;

/**
 * Combines the LinkClickListener callbacks with BaseView. The import panel is passed in through
 * attachImportView.
 */
public interface TextEntryView extends LinkClickListener, BaseView {
    void releasePresenter();
    void setContent(String html, String linkText);
    void attachImportView(ImportView importView);
}
