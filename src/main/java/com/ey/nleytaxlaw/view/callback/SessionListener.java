package com.ey.nleytaxlaw.view.callback;

/**
 * Callbacks for session feedback. SettingsView, BookStartView and TextEntryView extend this
 * interface.
 */
public interface SessionListener {
    void showError(String errorMessage);
    void showMessage(String msg);
    void showTitle(String title);
    void setRange(long range, long pos);
}
