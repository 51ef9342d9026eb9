/*
 * Fills the two presenter fields of a RecentArticleFragment from two Providers. The constructor or
 * create stores the providers, and injectMembers rejects a null fragment, then sets
 * recentArticlePresenter and articleDetailPresenter from each provider's get. The fragment's
 * lifecycle methods read both fields and throw if either is still null, so injection has to happen
 * before they run.
 */
package com.ey.nleytaxlaw.recentarticle;

import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.SearchResultsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentArticleMembersInjector implements MembersInjector<RecentArticleFragment> {
  private final Provider<SearchResultsView> recentArticlePresenterProvider;

  private final Provider<BookStartView> articleDetailPresenterProvider;

  public RecentArticleMembersInjector(
      Provider<SearchResultsView> recentArticlePresenterProvider,
      Provider<BookStartView> articleDetailPresenterProvider) {
    this.recentArticlePresenterProvider = recentArticlePresenterProvider;
    this.articleDetailPresenterProvider = articleDetailPresenterProvider;
  }

  public static MembersInjector<RecentArticleFragment> create(
      Provider<SearchResultsView> recentArticlePresenterProvider,
      Provider<BookStartView> articleDetailPresenterProvider) {
    return new RecentArticleMembersInjector(recentArticlePresenterProvider, articleDetailPresenterProvider);
  }

  @Override
  public void injectMembers(RecentArticleFragment instance) {
    // A null fragment fails here, before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recentArticlePresenter = recentArticlePresenterProvider.get();
    instance.articleDetailPresenter = articleDetailPresenterProvider.get();
  }
}
