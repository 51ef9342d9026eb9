/*
 * Puts a CategoryView from a provider into a HistoryFragment's historyPresenter field, following
 * Dagger's MembersInjector contract. create builds the injector, and each injectMembers call takes
 * a value from the provider.
 */
package com.ey.nleytaxlaw.history.view;

import com.ey.nleytaxlaw.history.contract.CategoryView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragmentInjector implements MembersInjector<HistoryFragment> {
    private final Provider<CategoryView> presenterProvider;


    public HistoryFragmentInjector(final Provider<CategoryView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(final HistoryFragment instance) {
        // A null target is rejected before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.historyPresenter = presenterProvider.get();
    }

    public static MembersInjector<HistoryFragment> create(final Provider<CategoryView> presenterProvider) {
        return new HistoryFragmentInjector(presenterProvider);
    }
}
