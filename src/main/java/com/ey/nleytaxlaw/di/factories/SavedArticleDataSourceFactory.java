/*
 * Builds a SavedArticleDataSource by handing a DbHelper to AppModule.provideSavedArticleDataSource
 * and rejecting a null result. create wires the module and provider once, and get builds on
 * demand.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SavedArticleDataSource built by module.provideSavedArticleDataSource from a DbHelper. Each get()
 * calls the module again.
 */
public final class SavedArticleDataSourceFactory implements Factory<SavedArticleDataSource> {
  private final AppModule module;

  /**
   * Read on every get(), so the DbHelper provider's scoping decides whether one helper is shared.
   */
  private final Provider<DbHelper> provider;

  public SavedArticleDataSourceFactory(AppModule module, Provider<DbHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SavedArticleDataSource get() {
    return Preconditions.checkNotNull(
        module.provideSavedArticleDataSource(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SavedArticleDataSource> create(
      AppModule module, Provider<DbHelper> provider) {
    return new SavedArticleDataSourceFactory(module, provider);
  }
}
