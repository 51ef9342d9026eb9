/*
 * Builds an ArticleActionsPresenter from two injected providers. Each get call takes one
 * NoteInteractor and one BookRepository from them and passes both, in that order, to the
 * presenter's constructor.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.NoteInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class e.g. is used by Dagger to create instances of ArticleActionsPresenter.
 *
 */

public final class ArticleActionsPresenterFactory implements Factory<ArticleActionsPresenter> {
    private final Provider<NoteInteractor> serviceProvider;

    private final Provider<BookRepository> bookServiceProvider;

    public ArticleActionsPresenterFactory(Provider<NoteInteractor> serviceProvider, Provider<BookRepository> bookServiceProvider) {
        this.serviceProvider = serviceProvider;
        this.bookServiceProvider = bookServiceProvider;
    }

    @Override
    public ArticleActionsPresenter get() {
        // Each call creates a new presenter. Whether its two dependencies are new or shared
        // depends only on the providers passed in.
        return new ArticleActionsPresenter(serviceProvider.get(), bookServiceProvider.get());
    }

    public static Factory<ArticleActionsPresenter> createFactory(Provider<NoteInteractor> serviceProvider, Provider<BookRepository> bookServiceProvider) {
        return new ArticleActionsPresenterFactory(serviceProvider, bookServiceProvider);
    }
}
