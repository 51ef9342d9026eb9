/*
 * Fills the categoryPresenter field of a CategoryFragment with a FilterPresenter from the given
 * provider when Dagger injects the fragment. create is the static entry that wraps the provider.
 * injectMembers throws a NullPointerException with a message on a null fragment before touching
 * it.
 */
package com.ey.nleytaxlaw.presentation.category;

import com.ey.nleytaxlaw.presenter.FilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragmentMembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<FilterPresenter> presenterProvider;

  public CategoryFragmentMembersInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(Provider<FilterPresenter> presenterProvider) {
    return new CategoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.categoryPresenter = presenterProvider.get();
  }
}
