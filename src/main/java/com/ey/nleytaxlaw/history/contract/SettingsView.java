package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.view.callback.SessionListener;

/**
 * Combines the SessionListener callbacks with the BaseView attach and detach hooks.
 */
public interface SettingsView extends SessionListener,BaseView {
    void showSetting(String settingId, String settingValue);
    void applySettings();
    void attachShareView(ShareView shareView);
}
