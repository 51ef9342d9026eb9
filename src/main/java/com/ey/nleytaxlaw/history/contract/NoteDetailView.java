/*
 * Declares showing a note, opening one by key, refreshing it and hiding it.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Note;

public interface NoteDetailView extends LoadingView {
    void showNote(Note note);
    void openNote(long newPk);
    void refreshNote();
    void hideNote();
}
