/*
 * Supplies the app Resources from AppModule.provideResources. get calls the module each time and
 * throws NullPointerException if it returns null.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AppModule module) {
    return new ResourcesFactory(module);
  }
}
