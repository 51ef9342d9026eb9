package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.view.callback.LinkClickListener;

/**
 * Combines the LinkClickListener callbacks with the BaseView attach and detach hooks.
 */
public interface SettingsView extends LinkClickListener,BaseView {
    void showSetting(String settingId, String settingValue);
    void applySettings();
    void attachShareView(ShareView shareView);
}
