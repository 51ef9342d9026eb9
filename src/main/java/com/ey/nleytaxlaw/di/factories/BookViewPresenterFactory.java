/*
 * Builds a SearchResultsView by passing an interactor, a book repository and the app resources
 * through AppModule.provideBookViewPresenter. A null result is rejected. The container wires the
 * providers once through create, then calls get for each injection.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.history.contract.SearchResultsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SearchResultsView from module.provideBookViewPresenter. Each get() pulls a fresh value
 * from all three providers and calls the module again.
 */
public final class BookViewPresenterFactory implements Factory<SearchResultsView> {
  /**
   * The module that does the construction; this class only supplies its arguments and checks the
   * result.
   */
  private final AppModule module;

  private final Provider<RecentArticleInteractor> recentArticleInteractorProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Parameter order matches the order get() reads the providers in: interactor, repository,
   * resources.
   */
  public BookViewPresenterFactory(
      AppModule module,
      Provider<RecentArticleInteractor> recentArticleInteractorProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.recentArticleInteractorProvider = recentArticleInteractorProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SearchResultsView get() {
    // Providers are read in provideBookViewPresenter's parameter order: interactor, repository,
    // resources. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBookViewPresenter(
            recentArticleInteractorProvider.get(),
            bookRepositoryProvider.get(),
            resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<SearchResultsView> create(
      AppModule module,
      Provider<RecentArticleInteractor> recentArticleInteractorProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new BookViewPresenterFactory(
        module, recentArticleInteractorProvider, bookRepositoryProvider, resourcesProvider);
  }
}
