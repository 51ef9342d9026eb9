package com.ey.nleytaxlaw.history.contract;

/**
 * Extends BaseView, so implementers must also provide attachView and detachView.
 */
public interface NoteEditorView extends BaseView {
    void showNoteText(String note);
    void attachTitleView(NoteTitleView noteTitleView);
    void saveNote();
}
