/*
 * Declares loading, deleting and confirming deletion of a note by sequence id, plus attaching a
 * NoteDetailView.
 */
package com.ey.nleytaxlaw.history.contract;

public interface BookmarkView {
    void confirmDeleteNote(long sequenceId);
    void loadNote(long sequenceId);
    void releasePresenter();
    void attachNoteView(NoteDetailView noteView);
    void deleteNote(long sequenceId);
}
