/*
 * Produces FilterView instances by drawing a BookRepository, a RecentArticleInteractor and
 * Resources from their providers on each get and passing them to AppModule.provideSearchPresenter.
 * The providers are fixed at construction, so every call uses the same three sources, and each
 * call returns a new presenter.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;
import com.ey.nleytaxlaw.history.contract.FilterView;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<FilterView> {
  private final AppModule module;
  private final Provider<BookRepository> bookRepositoryProvider;
  private final Provider<RecentArticleInteractor> recentArticleInteractorProvider;
  private final Provider<Resources> resourcesProvider;

  public SearchPresenterFactory(AppModule module, Provider<BookRepository> bookRepositoryProvider, Provider<RecentArticleInteractor> recentArticleInteractorProvider,
                             Provider<Resources> resourcesProvider) {
    this.module = module;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.recentArticleInteractorProvider = recentArticleInteractorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Nothing is cached between calls, so each get returns a separate result from the module.
   */
  @Override
  public FilterView get() {
    // Argument order follows provideSearchPresenter(BookRepository, RecentArticleInteractor,
    // Resources).
    FilterView filterView = module.provideSearchPresenter(bookRepositoryProvider.get(), recentArticleInteractorProvider.get(), resourcesProvider.get());
    // Throws a NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(filterView, "Cannot return null from a non-@Nullable @Provides method");
    return filterView;
  }

  /**
   * Static shorthand for the constructor, with the same argument order.
   */
  public static Factory<FilterView> create(AppModule module, Provider<BookRepository> bookRepositoryProvider,
                                             Provider<RecentArticleInteractor> recentArticleInteractorProvider, Provider<Resources> resourcesProvider) {

    return new SearchPresenterFactory(module, bookRepositoryProvider, recentArticleInteractorProvider, resourcesProvider);
  }
}
