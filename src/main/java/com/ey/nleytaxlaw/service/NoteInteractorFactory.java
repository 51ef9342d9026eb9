/*
 * Dagger factory that makes a new NoteInteractor on each get call and resolves the notes data
 * source provider each time; create wraps the provider without resolving it.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.NotesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteInteractorFactory implements Factory<NoteInteractor> {
    private final Provider<NotesDataSource> notesDataSourceProvider;

    public NoteInteractorFactory(Provider<NotesDataSource> notesDataSourceProvider) {
        this.notesDataSourceProvider = notesDataSourceProvider;
    }

    @Override
    public NoteInteractor get() {
        return new NoteInteractor(notesDataSourceProvider.get());
    }

    public static Factory<NoteInteractor> create(Provider<NotesDataSource> notesDataSourceProvider) {
        return new NoteInteractorFactory(notesDataSourceProvider);
    }
}
