/*
 * Builds a RelatedView for the dependency graph by giving an AppModule's
 * provideRelatedArticlesPresenter a RelatedArticleRepository and Resources. The constructor or
 * create fixes the module and both providers, and get() combines them into one checked module
 * call.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.history.contract.RelatedView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RelatedView from module.provideRelatedArticlesPresenter, reading both providers again on every
 * get().
 */
public final class RelatedArticlesPresenterFactory implements Factory<RelatedView> {
  private final AppModule module;

  private final Provider<RelatedArticleRepository> relatedArticleRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Providers are stored unchecked; a null one surfaces as NullPointerException on the first
   * get().
   */
  public RelatedArticlesPresenterFactory(
      AppModule module,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.relatedArticleRepositoryProvider = relatedArticleRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RelatedView get() {
    // The repository goes first and resources second, matching provideRelatedArticlesPresenter. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRelatedArticlesPresenter(relatedArticleRepositoryProvider.get(), resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returned as the Factory interface, so callers see only get().
   */
  public static Factory<RelatedView> create(
      AppModule module,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new RelatedArticlesPresenterFactory(module, relatedArticleRepositoryProvider, resourcesProvider);
  }
}
