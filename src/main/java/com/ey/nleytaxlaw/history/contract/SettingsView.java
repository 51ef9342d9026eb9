package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.view.callback.LinkClickListener;

/**
 * Combines the LinkClickListener callbacks with the BaseView attach and detach hooks.
 */
public interface SettingsView extends LinkClickListener,BaseView {
    void setContent(String html, String linkText);
    void releasePresenter();
    void attachShareView(ShareView shareView);
}
