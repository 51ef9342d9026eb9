/*
 * Fills two fields of a SearchBookFragment from two providers, under Dagger's MembersInjector
 * contract. searchBookPresenter gets a FilterView, and articleDetailPresenter gets a
 * BookStartView. create passes both providers to the constructor in that order.
 */
package com.ey.nleytaxlaw.search;

import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.FilterView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBookFragmentInjector implements MembersInjector<SearchBookFragment> {
    private final Provider<FilterView> presenterProvider;

    private final Provider<BookStartView> articleDetailPresenterProvider;

    public SearchBookFragmentInjector(final Provider<FilterView> presenterProvider, final Provider<BookStartView> articleDetailPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.articleDetailPresenterProvider = articleDetailPresenterProvider;
    }

    @Override
    public final void injectMembers(final SearchBookFragment instance) {
        if (instance == null) {
            // A null fragment fails before either provider is used.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.searchBookPresenter = presenterProvider.get();
        // Both fields are set in one call, so after injection neither is left unset by this
        // injector.
        instance.articleDetailPresenter = articleDetailPresenterProvider.get();
    }

    public static MembersInjector<SearchBookFragment> create(final Provider<FilterView> presenterProvider, final Provider<BookStartView> articleDetailPresenterProvider) {
        return new SearchBookFragmentInjector(presenterProvider, articleDetailPresenterProvider);
    }
}
