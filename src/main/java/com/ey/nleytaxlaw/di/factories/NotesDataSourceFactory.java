/*
 * Builds a NotesDataSource by handing a DbHelper to AppModule.provideNotesDataSource and rejecting
 * a null result. create wires the module and provider once, and get builds on demand.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the NotesDataSource built by module.provideNotesDataSource from a DbHelper. Nothing is cached,
 * so every get() calls the module again.
 */
public final class NotesDataSourceFactory implements Factory<NotesDataSource> {
  private final AppModule module;

  /**
   * Resolved anew on each get(), so whatever scoping the DbHelper provider has decides whether
   * instances are shared.
   */
  private final Provider<DbHelper> provider;

  public NotesDataSourceFactory(AppModule module, Provider<DbHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NotesDataSource get() {
    return Preconditions.checkNotNull(
        module.provideNotesDataSource(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesDataSource> create(AppModule module, Provider<DbHelper> provider) {
    return new NotesDataSourceFactory(module, provider);
  }
}
