/*
 * Dagger members injector that fills UpdatesFragment's updatesPresenter field from a provider.
 */
package com.ey.nleytaxlaw.presentation.fragment.info;

import com.ey.nleytaxlaw.history.contract.PresenterAttachView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdatesFragmentInjector implements MembersInjector<UpdatesFragment> {
  private final Provider<PresenterAttachView> updatesPresenterProvider;

  public UpdatesFragmentInjector(Provider<PresenterAttachView> updatesPresenterProvider) {
    this.updatesPresenterProvider = updatesPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<UpdatesFragment> create(Provider<PresenterAttachView> updatesPresenterProvider) {
    return new UpdatesFragmentInjector(updatesPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatesFragment instance) {
    if (instance == null) {
      // Null instances are refused before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so sharing depends on the provider's binding.
    instance.updatesPresenter = updatesPresenterProvider.get();
  }
}
