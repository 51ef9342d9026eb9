/*
 * Dagger factory that assembles a BookRepository from four providers. Each get() asks every
 * provider for its current instance and builds a new repository, so whether collaborators are
 * shared depends on how the providers are scoped, not on this class. The providers are stored as
 * given, with no null check, so a null provider fails only when get() is called.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.network.api.BookApi;
import com.ey.nleytaxlaw.book.cache.BookFileStore;
import com.ey.nleytaxlaw.book.cache.BookLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookRepositoryFactory implements Factory<BookRepository> {
  private final Provider<BookApi> bookApiProvider;
  private final Provider<BooksDataSource> booksSourceProvider;
  private final Provider<BookLoader> bookLoaderProvider;
  private final Provider<BookFileStore> bookSaverProvider;

  @Override
  public BookRepository get() {
    // Providers are queried in constructor argument order: api, data source, loader, then file
    // store. A provider that throws stops the build before the later providers are called.
    return new BookRepository(bookApiProvider.get(), booksSourceProvider.get(), bookLoaderProvider.get(),
        bookSaverProvider.get());
  }

  public BookRepositoryFactory(Provider<BookApi> bookApiProvider,
                               Provider<BooksDataSource> booksSourceProvider,
                               Provider<BookLoader> bookLoaderProvider,
                               Provider<BookFileStore> bookSaverProvider) {

    // Only stores the providers; nothing is fetched until get(), so creating the factory creates
    // no collaborators.
    this.bookApiProvider = bookApiProvider;
    this.booksSourceProvider = booksSourceProvider;
    this.bookLoaderProvider = bookLoaderProvider;
    this.bookSaverProvider = bookSaverProvider;
  }
  /**
   * Same as calling the constructor, but returns the factory typed as Factory<BookRepository>.
   */
  public static Factory<BookRepository> create(Provider<BookApi> bookApiProvider,
                                           Provider<BooksDataSource> booksSourceProvider,
                                           Provider<BookLoader> bookLoaderProvider,
                                           Provider<BookFileStore> bookSaverProvider) {
    return new BookRepositoryFactory(bookApiProvider, booksSourceProvider, bookLoaderProvider,
        bookSaverProvider);
  }
}
