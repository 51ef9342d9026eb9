/*
 * Declares showing a note's detail or the editor, and hiding or closing the note view.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Note;

public interface NoteView extends LoadingView {
    void showNoteDetail(Note note);
    void showNoteEditor();
    void hideNoteView();
    void closeNoteView();
}
