/*
 * Builds a RelatedFilterDataSource by handing a DbHelper to
 * AppModule.provideRelatedFilterDataSource and rejecting a null result. create wires the module
 * and provider once, and get builds on demand.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RelatedFilterDataSource built by module.provideRelatedFilterDataSource from a DbHelper. Each get()
 * calls the module again.
 */
public final class RelatedFilterDataSourceFactory implements Factory<RelatedFilterDataSource> {
  private final AppModule module;

  /**
   * Read on every get(), so the DbHelper provider's own scoping decides whether data sources share
   * one helper.
   */
  private final Provider<DbHelper> provider;

  public RelatedFilterDataSourceFactory(AppModule module, Provider<DbHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RelatedFilterDataSource get() {
    return Preconditions.checkNotNull(
        module.provideRelatedFilterDataSource(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelatedFilterDataSource> create(
      AppModule module, Provider<DbHelper> provider) {
    return new RelatedFilterDataSourceFactory(module, provider);
  }
}
