/*
 * Passes note actions between NoteInteractor and one attached NoteView. saveNote stores the note
 * and then opens the editor, loadNote shows a stored note, and releasePresenter hides the view
 * before dropping it. Each view call is skipped while no view is attached.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.service.NoteInteractor;
import com.ey.nleytaxlaw.data.model.Note;
import com.ey.nleytaxlaw.history.contract.NoteView;
import com.ey.nleytaxlaw.history.contract.ReaderView;

public final class NotePresenter implements ReaderView {
    private final NoteInteractor noteService;
    /**
     * Set by attachNoteView and cleared by releasePresenter; the field shares its name with its
     * type.
     */
    private NoteView NoteView;

    public NotePresenter(NoteInteractor noteService) {
        this.noteService = noteService;
    }

    @Override
    public void attachNoteView(NoteView view) {
        NoteView = view;
    }

    @Override
    public void releasePresenter() {
        NoteView historyView = NoteView;
        if (historyView != null) {
            // hideNoteView runs on the old view before the reference is cleared.
            historyView.hideNoteView();
        }
        NoteView = null;
    }

    @Override
    public void saveNote(long docId, String message) {
        noteService.addNote(docId, message);
        NoteView historyView = NoteView;
        if (historyView != null) {
            historyView.showNoteEditor();
        }
    }

    @Override
    public void loadNote(long docId) {
        // A missing note shows nothing and leaves the view as it was.
        Note note = noteService.getNote(docId);
        if (note != null) {
            NoteView historyView = NoteView;
            if (historyView != null) {
                historyView.showNoteDetail(note);
            }
        }
    }

    /**
     * Only closes the note view; no service is called.
     */
    @Override
    public void hideKeyboard() {
        NoteView historyView = NoteView;
        if (historyView != null) {
            historyView.closeNoteView();
        }
    }
}
