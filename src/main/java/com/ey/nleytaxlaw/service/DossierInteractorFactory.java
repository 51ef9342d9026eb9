/*
 * Dagger factory that builds a DossierInteractor from three providers. Each get call asks every
 * provider again and returns a new interactor, so whether the data source, repository or note
 * interactor is shared depends on how those providers are scoped.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.DossierDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DossierInteractorFactory implements Factory<DossierInteractor> {
    private final Provider<DossierDataSource> dossierDataSourceProvider;

    private final Provider<SavedArticleRepository> savedArticleServiceProvider;

    private final Provider<NoteInteractor> noteServiceProvider;

    public DossierInteractorFactory(Provider<DossierDataSource> dossierDataSourceProvider, Provider<SavedArticleRepository> savedArticleServiceProvider, Provider<NoteInteractor> noteServiceProvider) {
        this.dossierDataSourceProvider = dossierDataSourceProvider;
        this.savedArticleServiceProvider = savedArticleServiceProvider;
        this.noteServiceProvider = noteServiceProvider;
    }

    @Override
    public DossierInteractor get() {
        return new DossierInteractor(dossierDataSourceProvider.get(), savedArticleServiceProvider.get(), noteServiceProvider.get());
    }

    /**
     * Static entry point that only stores the providers; nothing is resolved until get is called.
     */
    public static Factory<DossierInteractor> create(Provider<DossierDataSource> dossierDataSourceProvider, Provider<SavedArticleRepository> savedArticleServiceProvider, Provider<NoteInteractor> noteServiceProvider) {
        return new DossierInteractorFactory(dossierDataSourceProvider, savedArticleServiceProvider, noteServiceProvider);
    }
}
