/*
 * Sets the bookPresenter field of a BookFragment from a PageView provider, for Dagger to call when
 * it injects the fragment. create only wraps the provider, and each injectMembers call asks that
 * provider again.
 */
package com.ey.nleytaxlaw.book;

import com.ey.nleytaxlaw.history.contract.PageView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookFragmentMembersInjector implements MembersInjector<BookFragment> {
  private final Provider<PageView> pageViewProvider;

  public BookFragmentMembersInjector(Provider<PageView> pageViewProvider) {
    this.pageViewProvider = pageViewProvider;
  }

  public static MembersInjector<BookFragment> create(Provider<PageView> pageViewProvider) {
    return new BookFragmentMembersInjector(pageViewProvider);
  }

  @Override
  public void injectMembers(BookFragment instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookPresenter = pageViewProvider.get();
  }
}
