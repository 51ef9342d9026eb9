package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.reading.model.BookSummary;
import com.ey.nleytaxlaw.network.api.BookApi;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.model.BookAliasRequest;
import com.ey.nleytaxlaw.data.model.SearchBookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;
import com.ey.nleytaxlaw.book.cache.BookFileStore;
import com.ey.nleytaxlaw.book.cache.BookLoader;

import e.k.c.h_2;
import i.d_2;
import i.n.n;

import java.util.List;

public final class BookRepository {

    /**
     * Deletes the stored record first, then the saved files. If the first step throws, the files
     * stay.
     */
    public final void removeBook(long id) {
        booksSource.deleteBook((long) id);
        bookSaver.deleteBook(id);
    }

    /**
     * Three steps in order: download the zip, unzip the body into one string, then let bookLoader
     * parse that string into a Book.
     */
    public final d_2<Book> fetchBook(long id) {
        d_2<Book> observable =
                bookApi.downloadBookZip(Long.valueOf(id))
                        .b((n)BookBodyMapper.instance)
                        .b((n) (new n() {
                            @Override
                            public Object a(Object o) {
                                return a((String) o);
                            }

                            public final Book a(String it) {
                                BookLoader bookLoader = BookRepository.this.bookLoader;
                                h_2.a((Object) it, "it");
                                return bookLoader.parseBook(it);
                            }
                        }))
                        .b(i.r.a_2.d())
                        .a(i.l.b.a_2.b());
        h_2.a(observable, "bookApi.getBookZipUsingG… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Differs from reloadBook only in the flag passed to bookLoader.loadBook: false here, true
     * there.
     */
    public final d_2<Book> loadBook(long id) {
        d_2<Book> observable = bookLoader.loadBook(id, false)
                .a(i.l.b.a_2.b());
        h_2.a(observable, "bookLoader.loadBook(book… .observeOn(mainThread())");
        return observable;
    }

    public final d_2<Book> reloadBook(long id) {
        d_2<Book> observable = bookLoader.loadBook(id, true)
                .a(i.l.b.a_2.b());
        h_2.a(observable, "bookLoader.loadBook(book… .observeOn(mainThread())");
        return observable;
    }


    /**
     * BookResponseListMapper returns the list unchanged. BookSummaryMapper then takes single
     * BookResponse values, not the list.
     */
    public final d_2<List<BookSummary>> fetchBooks(List<Long> ids) {
        h_2.b(ids, "ids");
        d_2 books = bookApi
                .getBooksByIds(ids)
                .a((n)BookResponseListMapper.instance);
        BookSummaryMapper mapper = BookSummaryMapper.instance;
        Object function = mapper;
        // instance is set when the mapper class loads, so this wrap always runs and the pipeline
        // receives the adapter.
        if (mapper != null) {
            function = new FunctionAdapter(mapper);
        }

        d_2<List<BookSummary>> observable = books
                .b((n)function)
                .d()
                .b(i.r.a_2.d())
                .a(i.l.b.a_2.b());
        h_2.a(observable, "bookApi.getBooksFiltered… .observeOn(mainThread())");
        return observable;
    }

    public final d_2<BookAlias> findBookByAlias(BookAliasRequest alias) {
        h_2.b(alias, "alias");
        d_2<BookAliasResponse> response = bookApi.getBookByAlias(alias);
        BookAliasMapper mapper = BookAliasMapper.instance;
        // Wrap the Kotlin function so it can be used as an Rx mapping function
        Object function = mapper;
        if (mapper != null) {
            function = new FunctionAdapter(mapper);
        }

        d_2<BookAlias> observable = response
                .b((n)function)
                .b(i.r.a_2.d())
                .a(i.l.b.a_2.b());
        h_2.a(observable, "bookApi.getBookByAliasUs… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Writes the dossier record with startId before the files. saveBookLocally skips the record
     * and passes true instead of false.
     */
    public final void saveBook(Book book, long dossierId, long startId) {
        h_2.b(book, "book");
        booksSource.insertBook(dossierId, book, startId);
        bookSaver.saveBook(book, false);
    }

    public final void saveBookLocally(Book book) {
        h_2.b(book, "book");
        bookSaver.saveBook(book, true);
    }

    /**
     * dossierId and primaryId are passed to getBooksByIds in that order.
     */
    public final d_2<List<BookSummary>> loadSavedBooks(long dossierId, long primaryId) {
        d_2<List<BookSummary>> observable = booksSource.getBooksByIds(dossierId, primaryId)
                .b(i.r.a_2.d())
                .a(i.l.b.a_2.b());
        h_2.a(observable, "booksSource.getSavedBook… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Only asks bookLoader whether the book is cached. No network call is made here.
     */
    public final boolean isBookDownloaded(long bookId) {
        return bookLoader.isBookCached(bookId);
    }

    public final d_2<SearchBookResponse> searchBooks(BookSearchRequest request) {
        h_2.b(request, "request");
        d_2<BooksSearchResponse> response = bookApi.searchBooks(request)
                .b(i.r.a_2.d());
        SearchResponseMapper mapper = SearchResponseMapper.instance;
        Object function = mapper;
        if (mapper != null) {
            function = new FunctionAdapter(mapper);
        }

        d_2<SearchBookResponse> observable = response
                .b((n)function)
                .a(i.l.b.a_2.b());
        h_2.a(observable, "bookApi.searchUsingPOST(… .observeOn(mainThread())");
        return observable;
    }

    public BookRepository(BookApi bookApi, BooksDataSource booksSource,
                          BookLoader bookLoader, BookFileStore bookSaver) {
        h_2.b(bookApi, "bookApi");
        h_2.b(booksSource, "booksSource");
        h_2.b(bookLoader, "bookLoader");
        h_2.b(bookSaver, "bookSaver");
        this.bookApi = bookApi;
        this.booksSource = booksSource;
        this.bookLoader = bookLoader;
        this.bookSaver = bookSaver;
    }

    private final BookApi bookApi;
    private final BooksDataSource booksSource;
    private final BookLoader bookLoader;
    private final BookFileStore bookSaver;
}
