/*
 * Builds a DrawerView from AppModule.provideOnboardingPresenter, which takes no arguments, and
 * rejects a null result.
 */
package com.ey.nleytaxlaw.di.factories;

import com.ey.nleytaxlaw.history.contract.DrawerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DrawerView from module.provideOnboardingPresenter. The module method is called again on
 * every get().
 */
public final class OnboardingPresenterFactory implements Factory<DrawerView> {
  private final AppModule module;

  public OnboardingPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DrawerView get() {
    return Preconditions.checkNotNull(
        module.provideOnboardingPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<DrawerView> create(AppModule module) {
    return new OnboardingPresenterFactory(module);
  }
}
