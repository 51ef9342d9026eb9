/*
 * Dagger members injector that fills AboutAppFragment's aboutAppPresenter field from a provider.
 */
package com.ey.nleytaxlaw.presentation.fragment.info;

import com.ey.nleytaxlaw.history.contract.NoteEditorView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutAppFragmentInjector implements MembersInjector<AboutAppFragment> {
  private final Provider<NoteEditorView> aboutAppPresenterProvider;

  public AboutAppFragmentInjector(Provider<NoteEditorView> aboutAppPresenterProvider) {
    this.aboutAppPresenterProvider = aboutAppPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<AboutAppFragment> create(
      Provider<NoteEditorView> aboutAppPresenterProvider) {
    return new AboutAppFragmentInjector(aboutAppPresenterProvider);
  }

  @Override
  public void injectMembers(AboutAppFragment instance) {
    if (instance == null) {
      // Null instances are refused before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so sharing of the presenter depends on the provider's
    // binding.
    instance.aboutAppPresenter = aboutAppPresenterProvider.get();
  }
}
