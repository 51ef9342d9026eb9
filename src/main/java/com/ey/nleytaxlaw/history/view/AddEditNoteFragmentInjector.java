/*
 * Puts a ReaderView from a provider into an AddEditNoteFragment's addEditNotePresenter field,
 * under Dagger's MembersInjector contract. create builds the injector, and each injectMembers call
 * takes a value from the provider.
 */
package com.ey.nleytaxlaw.history.view;

import com.ey.nleytaxlaw.history.contract.ReaderView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditNoteFragmentInjector implements MembersInjector<AddEditNoteFragment> {
    private final Provider<ReaderView> presenterProvider;


    public AddEditNoteFragmentInjector(final Provider<ReaderView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(final AddEditNoteFragment instance) {
        // Null targets are rejected before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.addEditNotePresenter = presenterProvider.get();
    }

    public static MembersInjector<AddEditNoteFragment> create(final Provider<ReaderView> presenterProvider) {
        return new AddEditNoteFragmentInjector(presenterProvider);
    }
}
