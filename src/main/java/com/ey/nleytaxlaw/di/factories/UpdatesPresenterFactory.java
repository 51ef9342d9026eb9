/*
 * Supplies PresenterAttachView instances by drawing an AboutRepository and Resources from their
 * providers and passing them to AppModule.provideUpdatesPresenter. The module and providers are
 * fixed at construction, and each get asks them again.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;
import com.ey.nleytaxlaw.history.contract.PresenterAttachView;
import com.ey.nleytaxlaw.service.AboutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UpdatesPresenterFactory implements Factory<PresenterAttachView> {
  private final AppModule module;
  private final Provider<AboutRepository> dataProvider;
  private final Provider<Resources> resourcesProvider;

  public UpdatesPresenterFactory(AppModule module, Provider<AboutRepository> dataProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Same inputs as AboutPresenterFactory but goes through provideUpdatesPresenter, so it yields an
   * UpdatesPresenter, not an AboutPresenter.
   */
  @Override
  public PresenterAttachView get() {
    PresenterAttachView attachView = module.provideUpdatesPresenter(dataProvider.get(), resourcesProvider.get());
    // Fails fast with a NullPointerException carrying this message if the module returns null.
    Preconditions.checkNotNull(attachView, "Cannot return null from a non-@Nullable @Provides method");
    return attachView;
  }

  /**
   * Static shorthand for the constructor. AboutPresenterFactory.create takes identical arguments,
   * so the class chosen alone decides which presenter results.
   */
  public static Factory<PresenterAttachView> create(AppModule module, Provider<AboutRepository> dataProvider,
                                            Provider<Resources> resourcesProvider) {

    return new UpdatesPresenterFactory(module, dataProvider, resourcesProvider);
  }
}
