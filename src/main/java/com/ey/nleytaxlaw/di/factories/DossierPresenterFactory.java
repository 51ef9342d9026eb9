/*
 * Builds a BookDetailView for the dependency graph by passing the current values of four providers
 * to an AppModule's provideDossierPresenter. The constructor or create fixes the module and
 * providers. Each get() then reads every provider once and returns the module's result after a
 * null check, holding no instance between calls.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;
import com.ey.nleytaxlaw.history.contract.BookDetailView;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.service.SavedArticleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * configProvider supplies the DossierInteractor, dataProvider the SavedArticleRepository and
 * rulesProvider the BookRepository.
 */
public final class DossierPresenterFactory implements Factory<BookDetailView> {
  /**
   * Source of the presenter; every field is final, so one factory always delegates to the same
   * module.
   */
  private final AppModule module;
  private final Provider<DossierInteractor> configProvider;
  private final Provider<SavedArticleRepository> dataProvider;
  private final Provider<BookRepository> rulesProvider;
  /**
   * Resources are read last, after the three service providers.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Arguments are stored without checks, so a null provider only fails, with NullPointerException,
   * when get() reads it.
   */
  public DossierPresenterFactory(AppModule module, Provider<DossierInteractor> configProvider,
                         Provider<SavedArticleRepository> dataProvider,
                         Provider<BookRepository> rulesProvider,
                         Provider<Resources> resourcesProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.rulesProvider = rulesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BookDetailView get() {
    // Order must match provideDossierPresenter(DossierInteractor, SavedArticleRepository,
    // BookRepository, Resources); each call creates a new DossierPresenter.
    BookDetailView view = module.provideDossierPresenter(configProvider.get(), dataProvider.get(),
                                rulesProvider.get(), resourcesProvider.get());
    // A null result throws NullPointerException here rather than being handed to dependants.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order and returning
   * them behind the Factory interface.
   */
  public static Factory<BookDetailView> create(AppModule module,
                                                 Provider<DossierInteractor> configProvider,
                                                 Provider<SavedArticleRepository> dataProvider,
                                                 Provider<BookRepository> rulesProvider,
                                                 Provider<Resources> resourcesProvider) {

    return new DossierPresenterFactory(module, configProvider, dataProvider, rulesProvider, resourcesProvider);
  }
}
