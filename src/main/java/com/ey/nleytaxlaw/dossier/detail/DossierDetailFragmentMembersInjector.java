/*
 * Used by Dagger to fill the dossierDetailPresenter and articleDetailPresenter fields of a
 * DossierDetailFragment, the first from a ProgressView provider and the second from a
 * BookStartView provider. create builds the injector from both providers. injectMembers writes
 * dossierDetailPresenter before articleDetailPresenter and asks each provider again on every call.
 */
package com.ey.nleytaxlaw.dossier.detail;

import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.ProgressView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DossierDetailFragment with two presenters, each from its own provider.
 */
public final class DossierDetailFragmentMembersInjector implements MembersInjector<DossierDetailFragment> {
  private final Provider<ProgressView> dossierDetailPresenterProvider;

  private final Provider<BookStartView> articleDetailPresenterProvider;

  public DossierDetailFragmentMembersInjector(
      Provider<ProgressView> dossierDetailPresenterProvider,
      Provider<BookStartView> articleDetailPresenterProvider) {
    this.dossierDetailPresenterProvider = dossierDetailPresenterProvider;
    this.articleDetailPresenterProvider = articleDetailPresenterProvider;
  }

  public static MembersInjector<DossierDetailFragment> create(
      Provider<ProgressView> dossierDetailPresenterProvider,
      Provider<BookStartView> articleDetailPresenterProvider) {
    return new DossierDetailFragmentMembersInjector(
        dossierDetailPresenterProvider, articleDetailPresenterProvider);
  }

  @Override
  public void injectMembers(DossierDetailFragment instance) {
    // The null check runs before either field write, so a null target is rejected before any
    // provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dossierDetailPresenter = dossierDetailPresenterProvider.get();
    instance.articleDetailPresenter = articleDetailPresenterProvider.get();
  }
}
