/*
 * Dagger members injector that fills NoteFragment's notePresenter field from a provider.
 */
package com.ey.nleytaxlaw.history.view;

import com.ey.nleytaxlaw.history.contract.BookmarkView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoteFragmentInjector implements MembersInjector<NoteFragment> {
  private final Provider<BookmarkView> bookmarkViewProvider;

  public NoteFragmentInjector(Provider<BookmarkView> bookmarkViewProvider) {
    this.bookmarkViewProvider = bookmarkViewProvider;
  }

  public static MembersInjector<NoteFragment> create(Provider<BookmarkView> bookmarkViewProvider) {
    return new NoteFragmentInjector(bookmarkViewProvider);
  }

  @Override
  public void injectMembers(NoteFragment instance) {
    if (instance == null) {
      // Null instances are refused before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether the presenter is shared depends on how the
    // provider is bound.
    instance.notePresenter = bookmarkViewProvider.get();
  }
}
