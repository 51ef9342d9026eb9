/*
 * Supplies SetDataSource objects by handing a DbHelper from its provider to
 * AppModule.provideSetDataSource; create and the constructor take the same module and provider.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetDataSourceFactory implements Factory<SetDataSource> {
  private final AppModule module;
  private final Provider<DbHelper> dbHelperProvider;

  public SetDataSourceFactory(AppModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  /**
   * Each call fetches a DbHelper and builds a new SetDataSource through provideSetDataSource; reuse of
   * the helper depends on its provider.
   */
  @Override
  public SetDataSource get() {
    SetDataSource dataSource = module.provideSetDataSource(dbHelperProvider.get());
    // A null from the module becomes a NullPointerException with this message here.
    Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static Factory<SetDataSource> create(AppModule module, Provider<DbHelper> dbHelperProvider) {

    return new SetDataSourceFactory(module, dbHelperProvider);
  }
}
