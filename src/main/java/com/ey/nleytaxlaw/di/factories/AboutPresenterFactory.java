/*
 * Supplies NoteEditorView instances by passing an AboutRepository and Resources, each drawn from
 * its own provider, into AppModule.provideAboutPresenter. The AppModule given at construction is
 * used for every get, so all presenters come from the same module and its Context.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;
import com.ey.nleytaxlaw.history.contract.NoteEditorView;
import com.ey.nleytaxlaw.service.AboutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<NoteEditorView> {
  private final AppModule module;
  private final Provider<AboutRepository> dataProvider;
  private final Provider<Resources> resourcesProvider;

  public AboutPresenterFactory(AppModule module, Provider<AboutRepository> dataProvider,
                         Provider<Resources> resourcesProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call builds a fresh AboutPresenter through provideAboutPresenter, using whatever
   * AboutRepository and Resources the providers return at that moment.
   */
  @Override
  public NoteEditorView get() {
    NoteEditorView noteEditorView = module.provideAboutPresenter(dataProvider.get(), resourcesProvider.get());
    // A null from the module surfaces here as a NullPointerException carrying this message, rather
    // than later where the presenter is used.
    Preconditions.checkNotNull(noteEditorView, "Cannot return null from a non-@Nullable @Provides method");
    return noteEditorView;
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments in the same order.
   */
  public static Factory<NoteEditorView> create(AppModule module, Provider<AboutRepository> dataProvider,
                                                 Provider<Resources> resourcesProvider) {

    return new AboutPresenterFactory(module, dataProvider, resourcesProvider);
  }
}
