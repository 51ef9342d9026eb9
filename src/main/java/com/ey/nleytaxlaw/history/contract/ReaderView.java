package com.ey.nleytaxlaw.history.contract;

/**
 * This interface extends neither BaseView nor LoadingView, so it has no attach or detach hooks.
 */
public interface ReaderView {
    void showReader();
    void showPageTitle(long pageId, String title);
    void reloadPage();
    void setPage(long pageId);
    void attachNoteView(NoteView attachNoteView);
}
