/*
 * Puts an ArticleActionsPresenter into an ArticleActionsFragment. It follows Dagger's
 * MembersInjector contract: create wraps the provider, and each injectMembers call takes a
 * presenter from that provider and assigns it to the fragment's field.
 */
package com.ey.nleytaxlaw.article.actions;

import com.ey.nleytaxlaw.presenter.ArticleActionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActionsFragmentInjector implements MembersInjector<ArticleActionsFragment> {
  private final Provider<ArticleActionsPresenter> presenterProvider;


  public ArticleActionsFragmentInjector(final Provider<ArticleActionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(final ArticleActionsFragment instance) {
    // A null target fails at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.articleActionsPresenter = presenterProvider.get();
  }

  public static MembersInjector<ArticleActionsFragment> create(final Provider<ArticleActionsPresenter> presenterProvider) {
    return new ArticleActionsFragmentInjector(presenterProvider);
  }
}
