package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.view.callback.SessionListener;

/**
 * Combines the SessionListener callbacks with the BaseView attach and detach hooks.
 */
public interface SettingsView extends SessionListener,BaseView {
    void setContent(String html, String linkText);
    void releasePresenter();
    void attachShareView(ShareView shareView);
}
