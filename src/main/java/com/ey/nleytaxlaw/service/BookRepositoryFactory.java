package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.network.api.BookApi;
import com.ey.nleytaxlaw.book.cache.BookFileStore;
import com.ey.nleytaxlaw.book.cache.BookLoader;

import b.c.b_2;
import d.a.a_2;

public final class BookRepositoryFactory implements b_2<BookRepository> {
  private final a_2<BookApi> bookApiProvider;
  private final a_2<BooksDataSource> booksSourceProvider;
  private final a_2<BookLoader> bookLoaderProvider;
  private final a_2<BookFileStore> bookSaverProvider;

  @Override
  public BookRepository get() {
    // Builds a new repository on every call, asking each provider again. Argument order must match
    // the BookRepository constructor: api, data source, loader, file store.
    return new BookRepository(bookApiProvider.get(), booksSourceProvider.get(), bookLoaderProvider.get(),
        bookSaverProvider.get());
  }

  public BookRepositoryFactory(a_2<BookApi> bookApiProvider,
                               a_2<BooksDataSource> booksSourceProvider,
                               a_2<BookLoader> bookLoaderProvider,
                               a_2<BookFileStore> bookSaverProvider) {

    this.bookApiProvider = bookApiProvider;
    this.booksSourceProvider = booksSourceProvider;
    this.bookLoaderProvider = bookLoaderProvider;
    this.bookSaverProvider = bookSaverProvider;
  }
  /**
   * Same as calling the constructor, but returns the factory typed as b_2<BookRepository>.
   */
  public static b_2<BookRepository> create(a_2<BookApi> bookApiProvider,
                                           a_2<BooksDataSource> booksSourceProvider,
                                           a_2<BookLoader> bookLoaderProvider,
                                           a_2<BookFileStore> bookSaverProvider) {
    return new BookRepositoryFactory(bookApiProvider, booksSourceProvider, bookLoaderProvider,
        bookSaverProvider);
  }
}
