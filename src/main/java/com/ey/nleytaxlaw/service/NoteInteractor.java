/*
 * Thin layer over the notes data source, keyed by article sequence id: each method forwards to the
 * matching data-source call and returns its result unchanged.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.data.model.Note;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;

import java.util.List;

public final class NoteInteractor {
    private final NotesDataSource notesDataSource;

    public NoteInteractor(NotesDataSource notesDataSource) {
        this.notesDataSource = notesDataSource;
    }

    public final void addNote(long sequenceId, String message) {
        this.notesDataSource.insertNote(sequenceId, message);
    }

    /**
     * DossierInteractor treats a null result as meaning that the sequence id has no note.
     */
    public final Note getNote(long sequenceId) {
        return this.notesDataSource.getNote(sequenceId);
    }

    public final boolean hasNote(long sequenceId) {
        return this.notesDataSource.hasNote(sequenceId);
    }

    public final void deleteNote(long sequenceId) {
        this.notesDataSource.deleteNote(sequenceId);
    }

    public final List<Long> getSequenceIdsWithNotes(List<? extends Article> articles) {
        return this.notesDataSource.getSequenceIdsWithNotes(articles);
    }
}
