/*
 * Declares setting a path, attaching a NoteTitleView and releasing the presenter.
 */
package com.ey.nleytaxlaw.history.contract;

public interface NoteEditorView extends BaseView {
    void setPath(String path);
    void attachTitleView(NoteTitleView noteTitleView);
    void releasePresenter();
}
