/*
 * Builds a SettingsView by passing four dependencies through AppModule.provideBookLinkPresenter
 * and rejecting a null result. The container calls create once to wire the providers, then calls
 * get whenever a SettingsView is needed. What each call returns is up to the module.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.history.contract.SettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SettingsView from module.provideBookLinkPresenter. Each get() pulls a fresh value from all
 * four providers and calls the module again.
 */
public final class BookLinkPresenterFactory implements Factory<SettingsView> {
  /**
   * The module whose provideBookLinkPresenter method builds the result; the factory itself adds no
   * logic beyond the null check.
   */
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<RelatedArticleRepository> relatedArticleRepositoryProvider;

  private final Provider<RecentArticleInteractor> recentArticleInteractorProvider;

  /**
   * Only stores the providers, so no dependency is resolved and the module is not touched until
   * get() runs.
   */
  public BookLinkPresenterFactory(
      AppModule module,
      Provider<Resources> resourcesProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<RecentArticleInteractor> recentArticleInteractorProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.relatedArticleRepositoryProvider = relatedArticleRepositoryProvider;
    this.recentArticleInteractorProvider = recentArticleInteractorProvider;
  }

  @Override
  public SettingsView get() {
    // Arguments follow provideBookLinkPresenter's parameter order, with resources first and the interactor
    // last. This differs from the other screen factories. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBookLinkPresenter(
            resourcesProvider.get(),
            bookRepositoryProvider.get(),
            relatedArticleRepositoryProvider.get(),
            recentArticleInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor; returning the Factory interface
   * keeps callers off the concrete class.
   */
  public static Factory<SettingsView> create(
      AppModule module,
      Provider<Resources> resourcesProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<RecentArticleInteractor> recentArticleInteractorProvider) {
    return new BookLinkPresenterFactory(
        module,
        resourcesProvider,
        bookRepositoryProvider,
        relatedArticleRepositoryProvider,
        recentArticleInteractorProvider);
  }
}
