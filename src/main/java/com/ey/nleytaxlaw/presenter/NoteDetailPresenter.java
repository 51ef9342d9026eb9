/*
 * Passes note screen events between the view and NoteInteractor. loadNote reads a note and shows
 * it if one is found, deleteNote removes it and asks the view to refresh, and the other actions
 * only call into the view. attachNoteView sets the view, and every call skips it while it is null.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Note;
import com.ey.nleytaxlaw.service.NoteInteractor;
import com.ey.nleytaxlaw.history.contract.BookmarkView;
import com.ey.nleytaxlaw.history.contract.NoteDetailView;

public final class NoteDetailPresenter implements BookmarkView {
    private final NoteInteractor noteService;
    private NoteDetailView view;

    public NoteDetailPresenter(NoteInteractor noteService) {
        this.noteService = noteService;
    }

    @Override // BookmarkView
    public void attachNoteView(NoteDetailView view) {
        this.view = view;
    }

    @Override // BookmarkView
    public void confirmDeleteNote(long noteId) {
        // Nothing is deleted here; the id is only passed to the view's openNote.
        NoteDetailView view = this.view;
        if (view != null) {
            view.openNote(noteId);
        }
    }

    @Override // BookmarkView
    public void releasePresenter() {
        // The view is told to hide the note before the reference is dropped.
        NoteDetailView view = this.view;
        if (view != null) {
            view.hideNote();
        }
        this.view = null;
    }

    @Override // BookmarkView
    public void loadNote(long noteId) {
        Note note = this.noteService.getNote(noteId);
        // An unknown id leaves the view unchanged.
        if (note != null) {
            NoteDetailView view = this.view;
            if (view != null) {
                view.showNote(note);
            }
        }
    }

    @Override // BookmarkView
    public void deleteNote(long noteId) {
        this.noteService.deleteNote(noteId);
        NoteDetailView view = this.view;
        if (view != null) {
            view.refreshNote();
        }
    }
}
