/*
 * Gathers book operations in one class: network calls through BookApi, book records in
 * BooksDataSource, parsing and reading of stored books through BookLoader, and file storage
 * through BookFileStore. Network results are mapped into app models inside Rx chains that
 * subscribe on the io scheduler and deliver on the Android main thread. saveBook, saveTempBook,
 * removeBook and isBookDownloaded run directly on the caller's thread.
 */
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

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;

import java.util.List;

public final class BookRepository {

    /**
     * Deletes the database record first, then the stored files; if booksSource.deleteBook throws,
     * bookSaver.deleteBook is never reached and the files stay.
     */
    public final void removeBook(long id) {
        booksSource.deleteBook(id);
        bookSaver.deleteBook(id);
    }

    public final Observable<Book> fetchBook(long id) {
        // Downloads the zip body, unzips it to a string via BookBodyMapper, then parses that
        // string into a Book. subscribeOn applies to the whole upstream chain, so the download,
        // the unzip and the parse all run on io, and only the finished Book crosses to the main
        // thread.
        Observable<Book> observable =
                bookApi.downloadBookZip(Long.valueOf(id))
                        .map(BookBodyMapper.instance)
                        .map(new Func1() {
                            @Override
                            public Object call(Object o) {
                                // The cast relies on BookBodyMapper emitting a String for each
                                // body.
                                return parseBook((String) o);
                            }

                            public final Book parseBook(String it) {
                                // A null string from the unzip step fails here, before
                                // bookLoader.parseBook is called.
                                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                                return bookLoader.parseBook(it);
                            }
                        })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookApi.getBookZipUsingG… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Differs from loadTempBook only in the flag passed to bookLoader.observeBook: false here, true
     * there.
     */
    public final Observable<Book> loadBook(long id) {
        // There is no subscribeOn here, so the loading runs on whatever scheduler bookLoader's
        // observable uses, or on the subscribing thread if it sets none.
        Observable<Book> observable = bookLoader.observeBook(id, false)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookLoader.loadBook(book… .observeOn(mainThread())");
        return observable;
    }

    public final Observable<Book> loadTempBook(long id) {
        Observable<Book> observable = bookLoader.observeBook(id, true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookLoader.loadBook(book… .observeOn(mainThread())");
        return observable;
    }


    /**
     * getBooksByFilters emits a list; flatMapIterable with BookResponseListMapper splits it into
     * single BookResponse items, each becomes a BookSummary, and toList gathers them back into one
     * list once the source completes. An empty response yields an empty list. An item whose id or
     * title is null makes the BookSummary constructor throw, which ends the whole stream with an
     * error.
     */
    public final Observable<List<BookSummary>> fetchBooks(List<Long> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable books = bookApi
                .getBooksByFilters(ids)
                .flatMapIterable(BookResponseListMapper.instance);
        BookSummaryMapper mapper = BookSummaryMapper.instance;
        Object function = mapper;
        if (mapper != null) {
            // The adapter returns whatever BookSummaryMapper.invoke returns, one BookSummary for
            // each BookResponse; the raw Func1 cast at map is unchecked.
            function = new FunctionAdapter(mapper);
        }

        Observable<List<BookSummary>> observable = books
                .map((Func1)function)
                .toList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookApi.getBooksFiltered… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Sends the alias request and converts the single BookAliasResponse into a BookAlias through
     * the BookAlias constructor.
     */
    public final Observable<BookAlias> findBookByAlias(BookAliasRequest alias) {
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        Observable<BookAliasResponse> response = bookApi.getBookByAlias(alias);
        BookAliasMapper mapper = BookAliasMapper.instance;
        // Wrap the Kotlin function so it can be used as an Rx mapping function
        Object function = mapper;
        if (mapper != null) {
            function = new FunctionAdapter(mapper);
        }

        Observable<BookAlias> observable = response
                .map((Func1)function)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookApi.getBookByAliasUs… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Writes the book's filter record before the files. saveTempBook skips the record
     * and passes true instead of false.
     */
    public final void saveBook(Book book, long setId, long relatedFilterId) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        booksSource.insertBook(setId, book, relatedFilterId);
        bookSaver.saveBook(book, false);
    }

    public final void saveTempBook(Book book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        bookSaver.saveBook(book, true);
    }

    /**
     * Lists the downloaded books stored under this set and related filter.
     */
    public final Observable<List<BookSummary>> loadSavedBooks(long setId, long relatedFilterId) {
        // The booksSource query runs on io, and the list is delivered on the main thread.
        Observable<List<BookSummary>> observable = booksSource.getBooksByFilter(setId, relatedFilterId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "booksSource.getSavedBook… .observeOn(mainThread())");
        return observable;
    }

    /**
     * Only asks bookLoader whether the book is downloaded. No network call is made here.
     */
    public final boolean isBookDownloaded(long bookId) {
        return bookLoader.isBookDownloaded(bookId);
    }

    public final Observable<SearchBookResponse> searchBooks(BookSearchRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Unlike fetchBooks, subscribeOn comes before map here. The position does not change where
        // the request runs, and the mapping also runs on io because it follows the network
        // emission.
        Observable<BooksSearchResponse> response = bookApi.searchBooks(request)
                .subscribeOn(rx.schedulers.Schedulers.io());
        SearchResponseMapper mapper = SearchResponseMapper.instance;
        Object function = mapper;
        if (mapper != null) {
            function = new FunctionAdapter(mapper);
        }

        Observable<SearchBookResponse> observable = response
                .map((Func1)function)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "bookApi.searchUsingPOST(… .observeOn(mainThread())");
        return observable;
    }

    /**
     * All four collaborators are required; a null argument fails at construction. They are the
     * only state this class holds.
     */
    public BookRepository(BookApi bookApi, BooksDataSource booksSource,
                          BookLoader bookLoader, BookFileStore bookSaver) {
        Intrinsics.checkParameterIsNotNull(bookApi, "bookApi");
        Intrinsics.checkParameterIsNotNull(booksSource, "booksSource");
        Intrinsics.checkParameterIsNotNull(bookLoader, "bookLoader");
        Intrinsics.checkParameterIsNotNull(bookSaver, "bookSaver");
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
