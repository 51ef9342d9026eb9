/*
 * Builds a RecentArticleDataSource by handing a DbHelper to
 * AppModule.provideRecentArticleDataSource and rejecting a null result. create wires the module
 * and provider once, and get builds on demand.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RecentArticleDataSource built by module.provideRecentArticleDataSource from a DbHelper. Each get()
 * calls the module again.
 */
public final class RecentArticleDataSourceFactory implements Factory<RecentArticleDataSource> {
  private final AppModule module;

  /**
   * Read on every get(), so the DbHelper provider's own scoping decides whether data sources share
   * one helper.
   */
  private final Provider<DbHelper> provider;

  public RecentArticleDataSourceFactory(AppModule module, Provider<DbHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecentArticleDataSource get() {
    return Preconditions.checkNotNull(
        module.provideRecentArticleDataSource(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentArticleDataSource> create(
      AppModule module, Provider<DbHelper> provider) {
    return new RecentArticleDataSourceFactory(module, provider);
  }
}
