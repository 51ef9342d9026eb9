/*
 * Sets the addArticleToDossierPresenter field of AddArticleToDossierFragment from a BookDetailView
 * provider, for Dagger to call when the fragment is injected. The fragment's lifecycle callbacks
 * call through this field, so it has to be set first. A null fragment is rejected with a
 * NullPointerException.
 */
package com.ey.nleytaxlaw.dossier.detail;

import com.ey.nleytaxlaw.history.contract.BookDetailView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddArticleToDossierPresenterMembersInjector implements MembersInjector<AddArticleToDossierFragment> {
  private final Provider<BookDetailView> presenterProvider;

  public AddArticleToDossierPresenterMembersInjector(Provider<BookDetailView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddArticleToDossierFragment> create(
      Provider<BookDetailView> presenterProvider) {
    return new AddArticleToDossierPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddArticleToDossierFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addArticleToDossierPresenter = presenterProvider.get();
  }
}
