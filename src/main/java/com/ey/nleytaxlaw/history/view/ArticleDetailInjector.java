/*
 * Puts a TextEntryView from a provider into the presenter field of the history-view
 * ArticleDetailFragment, under Dagger's MembersInjector contract. create wraps the provider, and
 * each injectMembers call takes a value from it.
 */
package com.ey.nleytaxlaw.history.view;

import com.ey.nleytaxlaw.history.contract.TextEntryView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailInjector implements MembersInjector<ArticleDetailFragment> {
    private final Provider<TextEntryView> presenterProvider;

    public ArticleDetailInjector(final Provider<TextEntryView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(final ArticleDetailFragment instance) {
        // A null fragment fails here, before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ArticleDetailFragment> create(final Provider<TextEntryView> presenterProvider) {
        return new ArticleDetailInjector(presenterProvider);
    }
}
