/*
 * Sets the onboardingPresenter field of an OnboardingFragment from a Provider of DrawerView.
 * create or the constructor stores the provider, and each injectMembers call rejects a null
 * fragment, then assigns the provider's value.
 */
package com.ey.nleytaxlaw.onboarding;

import com.ey.nleytaxlaw.history.contract.DrawerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragmentMembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<DrawerView> presenterProvider;

  public OnboardingFragmentMembersInjector(Provider<DrawerView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnboardingFragment> create(Provider<DrawerView> presenterProvider) {
    return new OnboardingFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether fragments share one presenter depends only on the
    // provider.
    instance.onboardingPresenter = presenterProvider.get();
  }
}
