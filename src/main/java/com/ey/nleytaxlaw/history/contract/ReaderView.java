/*
 * Declares hiding the keyboard, saving and loading a note by sequence id, and attaching a
 * NoteView. It does not extend BaseView.
 */
package com.ey.nleytaxlaw.history.contract;

public interface ReaderView {
    void hideKeyboard();
    void saveNote(long sequenceId, String message);
    void releasePresenter();
    void loadNote(long sequenceId);
    void attachNoteView(NoteView attachNoteView);
}
