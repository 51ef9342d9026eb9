/*
 * Sets DossierFragment's public presenter field from a Provider, calling get once for each
 * injectMembers call.
 */
package com.ey.nleytaxlaw.dossier.detail;

import com.ey.nleytaxlaw.history.contract.ViewerView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DossierFragmentMembersInjector implements MembersInjector<DossierFragment> {
  private final Provider<ViewerView> presenterProvider;

  public DossierFragmentMembersInjector(Provider<ViewerView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DossierFragment> create(Provider<ViewerView> presenterProvider) {
    return new DossierFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DossierFragment instance) {
    if (instance == null) {
      // A null instance fails here, before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider decides whether each fragment gets a new or a shared presenter.
    instance.dossierPresenter = presenterProvider.get();
  }
}
