/*
 * Runs a book search screen: it turns typed queries into search requests through the repository,
 * pushes results and filters to an attached view, and opens a chosen book, either fetched online
 * or loaded from a download. bindFilterSearch debounces SearchView text and hands each query to
 * saveFilter. saveFilter clears the screen on an empty query, rejects queries under four
 * characters, or searches and stores the results and the filters kept by pickFilters. removeFilter
 * re-runs a search limited to the ids gathered by selectBook and deselectBook, which confirmFilter
 * empties. showFilters marks stored results as pending so that attachView can re-send them to the
 * view. Each request turns the busy indicator on at subscribe and off at terminate, and shows
 * translated errors except ConnectException.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;
import android.support.v7.widget.SearchView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookSearchResult;
import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.data.model.FilterMeta;
import com.ey.nleytaxlaw.data.model.FilterType;
import com.ey.nleytaxlaw.data.model.SearchBookResponse;
import com.ey.nleytaxlaw.data.model.SearchBookTextRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.history.contract.FilterView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.SearchHistoryView;
import com.ey.nleytaxlaw.navigation.BookConstants;
import com.ey.nleytaxlaw.navigation.SearchQueries;
import com.ey.nleytaxlaw.error.ErrorHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for book search and search history. The view may be null at any time, so every
 * callback re-reads the field and skips the call when it is null. The four subscriptions are
 * cancelled only in resetFilters.
 */
public final class SearchPresenter implements FilterView {
    static {
        // Creating the companion has no other effect, since Companion declares nothing but
        // constructors.
        new Companion(null);
    }

    /**
     * Every network and storage call goes through this: fetchBook, loadBook, isBookDownloaded,
     * saveTempBook and searchBooks.
     */
    private final BookRepository bookService;
    /**
     * Null until attachSearchHistory and again after resetFilters; each callback copies it into a
     * local first, so the null check and the call use the same reference.
     */
    private SearchHistoryView view;
    /**
     * Set by removeFilter and replaced on each call to it.
     */
    private Subscription querySubscription;
    /**
     * Set by applyFilter for the online book fetch.
     */
    private Subscription bookSubscription;
    /**
     * Set by updateFilter when the book is opened from its download.
     */
    private Subscription bookByIdSubscription;
    /**
     * Set by saveFilter for a text search of four or more characters.
     */
    private Subscription searchSubscription;
    private final RecentArticleInteractor recentArticleService;
    private final Resources resources;
    /**
     * Last HTML given to showFilterQuery; hideFilters sends it with pageIndex, and does nothing
     * while it is still null.
     */
    private String html;
    private int pageIndex;
    /**
     * Filters from the last saveFilter response, reduced by pickFilters and by title; it starts
     * empty, so hideFilterBar shows nothing before the first search.
     */
    private List<FilterMeta> filterMetas;
    /**
     * A LinkedHashSet, so removeFilter sends ids in the order they were selected, and selecting an
     * id twice adds it only once.
     */
    private Set<Long> selectedBookIds;
    /**
     * Set by showFilters and cleared by publishResults; attachView reads it to decide whether the
     * stored results must be sent again.
     */
    private boolean resultsPending;
    /**
     * Last book list from saveFilter or removeFilter, kept so publishResults can show it to a view
     * attached later.
     */
    private List<BookSearchResult> searchResults;
    /**
     * Query id of the last search from saveFilter that returned results; nothing here reads it.
     */
    private long lastQueryId;
    /**
     * Scope of every saveFilter request; it holds the empty list set in the constructor.
     */
    private List<Long> bookIds;

    /**
     * Clears the pending flag even when no view is attached, so the stored results are not sent
     * again on the next attachView.
     */
    private final void publishResults() {
        SearchHistoryView currentView = view;
        if (currentView != null) {
            currentView.showSearchBooks(searchResults);
        }

        resultsPending = false;
    }

    @Override
    public void showFilterQuery(String html) {
        this.html = html;
    }

    @Override
    public void setFilterMode(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void attachSearchHistory(SearchHistoryView view) {
        this.view = view;
    }

    @Override
    public void deselectBook(long bookId) {
        // The long is boxed to Long; removing an id that was never selected leaves the set
        // unchanged.
        selectedBookIds.remove(bookId);
    }

    @Override
    public void selectBook(long bookId) {
        selectedBookIds.add(bookId);
    }

    @Override
    public void applyFilter(final long bookId, final long articleId, final String searchQuery) {
        // Fetches the book from the repository; all the work happens in doOnNext, so the
        // subscriber's onNext is a no-op.
        bookSubscription = bookService.fetchBook(bookId).doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                // Turns the busy indicator on as soon as the request is subscribed.
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }).doOnTerminate(new Action0() {
            @Override
            public final void call() {
                // doOnTerminate runs after completion and after an error, so the indicator is
                // cleared in both cases.
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(false);
                }

            }
        }).doOnNext(new Action1<Book>() {
            @Override
            public final void call(Book book) {
                // The working copy and the recent-article record are saved before the view is told
                // to open the book at articleId.
                bookService.saveTempBook(book);
                recentArticleService.saveRecentArticle(book, articleId);
                SearchHistoryView currentView = view;
                if (currentView != null) {
                    currentView.addSearchBook(book, articleId, searchQuery);
                }

            }
        }).subscribe(NoopBookAction.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                // A ConnectException is dropped without a message; any other error is turned into
                // text with the app resources and shown on the view.
                if (!(error instanceof ConnectException)) {
                    ErrorHelper.ErrorTranslator translator = ErrorHelper.translator;
                    String message = translator.translate(error, resources);
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showError(message);
                    }

                }
            }
        });
    }

    @Override
    public void updateFilter(final long bookId, final long articleId, final String searchQuery) {
        // Only a downloaded book can be opened this way; otherwise the no-connection dialog is
        // shown and no request is made. Unlike applyFilter, no recent article is saved here.
        if (bookService.isBookDownloaded(bookId)) {
            bookByIdSubscription = bookService.loadBook(bookId).doOnSubscribe(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(true);
                    }

                }
            }).doOnTerminate(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(false);
                    }

                }
            }).doOnNext(new Action1<Book>() {
                @Override
                public final void call(Book book) {
                    // The reader opens the working copy, as after an online fetch.
                    bookService.saveTempBook(book);
                    SearchHistoryView currentView = view;
                    if (currentView != null) {
                        currentView.addSearchBook(book, articleId, searchQuery);
                    }

                }
            }).subscribe(NoopBookAction.INSTANCE, new Action1<Throwable>() {
                @Override
                public final void call(Throwable error) {
                    // As in applyFilter: connection failures are dropped, other errors are shown.
                    if (!(error instanceof ConnectException)) {
                        String message = ErrorHelper.translator.translate(error, resources);
                        LoadingView loadingView = view;
                        if (loadingView != null) {
                            loadingView.showError(message);
                        }
                    }
                }
            });
        } else {
            LoadingView loadingView = view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
            }
        }

    }

    @Override
    public void saveFilter(final String searchQuery, final long queryId) {
        // Three outcomes: an empty query clears the screen, one to three characters show an error,
        // and four or more start a search. For example "btw" (length 3) gets the error, while "btw
        // " (length 4) is searched.
        if (Intrinsics.areEqual((Object) searchQuery, (Object) "")) {
            SearchHistoryView currentView = view;
            if (currentView != null) {
                currentView.removeSearchQuery(searchQuery);
            }

            // An empty query shows an empty result list and disables search; no request is sent
            // and nothing stored is changed.
            List<BookSearchResult> emptyResults = CollectionsKt.emptyList();
            SearchHistoryView resultsView = view;
            if (resultsView != null) {
                resultsView.showSearchBooks(emptyResults);
            }

            currentView = view;
            if (currentView != null) {
                currentView.setSearchEnabled(false);
            }
        } else if (searchQuery.length() < 4) {
            LoadingView loadingView = view;
            if (loadingView != null) {
                String message = resources.getString(R.string.error_not_enough_search_characters);
                loadingView.showError(message);
            }
        } else {
            // The request is scoped to bookIds, whereas removeFilter scopes its request to
            // selectedBookIds.
            SearchBookTextRequest textRequest = new SearchBookTextRequest(bookIds, searchQuery, queryId);
            BookSearchRequest searchRequest = new BookSearchRequest(textRequest);
            searchSubscription = bookService.searchBooks(searchRequest).doOnSubscribe(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(true);
                    }

                }
            }).doOnTerminate(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(false);
                    }

                }
            }).doOnNext(new Action1<SearchBookResponse>() {
                @Override
                public final void call(SearchBookResponse response) {
                    SearchHistoryView currentView = view;
                    if (currentView != null) {
                        // The query is removed from the view before the new results are shown.
                        currentView.removeSearchQuery(searchQuery);
                    }

                    currentView = view;
                    if (currentView != null) {
                        currentView.showSearchBooks(response.getBooks());
                    }

                    // A search with no results also disables search on the view.
                    if (response.getBooks().isEmpty()) {
                        currentView = view;
                        if (currentView != null) {
                            currentView.setSearchEnabled(false);
                        }
                    }

                    // Stored so publishResults can show them again after the view reattaches.
                    searchResults = response.getBooks();
                    lastQueryId = queryId;
                    // Keep only the first filter for each title
                    List<FilterMeta> picked = pickFilters(response.getFilters());
                    // The set records titles already seen; a FilterMeta without a Filter counts as
                    // the title null, so only the first such entry is kept. Example: titles [A, B,
                    // A, null, null] give [A, B, null].
                    HashSet<String> titles = new HashSet<>();
                    ArrayList<FilterMeta> distinctFilters = new ArrayList<>();
                    for (FilterMeta meta : picked) {
                        Filter filter = meta.getFilter();
                        if (titles.add(filter != null ? filter.getTitle() : null)) {
                            distinctFilters.add(meta);
                        }
                    }
                    filterMetas = distinctFilters;
                }
            }).subscribe(NoopSearchAction.INSTANCE, new Action1<Throwable>() {
                @Override
                public final void call(Throwable error) {
                    if (!(error instanceof ConnectException)) {
                        ErrorHelper.ErrorTranslator translator = ErrorHelper.translator;
                        String message = translator.translate(error, resources);
                        LoadingView loadingView = view;
                        if (loadingView != null) {
                            loadingView.showError(message);
                        }

                    }
                }
            });
        }

    }

    @Override
    public void showFilters() {
        // Only marks the results as pending; they are sent when attachView runs.
        resultsPending = true;
    }

    @Override
    public void hideFilters() {
        String currentHtml = html;
        if (currentHtml != null) {
            SearchHistoryView currentView = view;
            if (currentView != null) {
                currentView.addSearchQuery(currentHtml, pageIndex);
            }
        }

    }

    @Override
    public void hideFilterBar() {
        // Does nothing when filterMetas is empty, as it is before the first search or when
        // pickFilters kept nothing.
        if (!filterMetas.isEmpty()) {
            SearchHistoryView currentView = view;
            if (currentView != null) {
                currentView.showSearchFilters(filterMetas);
            }
        }

    }

    @Override
    public void resetFilters() {
        // Each subscription is null until its request has run once, hence the checks.
        if (bookSubscription != null) {
            bookSubscription.unsubscribe();
        }

        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        if (querySubscription != null) {
            querySubscription.unsubscribe();
        }

        if (bookByIdSubscription != null) {
            bookByIdSubscription.unsubscribe();
        }

        // Callbacks that arrive later find a null view and skip every UI call.
        view = null;
    }

    @Override
    public void detachView() {
        // Only disables search; the view stays attached, unlike after resetFilters.
        SearchHistoryView currentView = view;
        if (currentView != null) {
            currentView.setSearchEnabled(false);
        }

    }

    @Override
    public void bindFilterSearch(SearchView searchView, final long queryId) {
        // debounce passes a query on only after the text has been unchanged for one second, and
        // observeOn moves the call to saveFilter onto the main thread, where it updates the view.
        SearchQueries.INSTANCE.observeQueries(searchView).debounce(1L, TimeUnit.SECONDS).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public final void call(String query) {
                saveFilter(query, queryId);
            }
        });
    }

    // The last filter whose title names a known book collection decides which filter types are kept.
    private final List<FilterMeta> pickFilters(List<FilterMeta> filters) {
        // If no filter title matches a known label, the empty list is returned and filterMetas
        // becomes empty.
        List<FilterMeta> picked = CollectionsKt.emptyList();
        Iterator<FilterMeta> iterator = filters.iterator();

        while (iterator.hasNext()) {
            Filter filter = iterator.next().getFilter();
            String title;
            if (filter != null) {
                title = filter.getTitle();
            } else {
                title = null;
            }

            // The EU and NL labels keep filters of type "domein" and "type"; the VDG label also
            // keeps "jurisdictie". Each match rebuilds picked from the whole list, so for titles
            // [NL, VDG] the VDG rule applies.
            if (Intrinsics.areEqual((Object) title, (Object) BookConstants.getEuLabel())) {
                picked = new ArrayList<>();
                Iterator<FilterMeta> metaIterator = filters.iterator();
                while (metaIterator.hasNext()) {
                    FilterMeta meta = metaIterator.next();
                    FilterType filterType = meta.getFilterType();
                    boolean matches;
                    // Intrinsics.areEqual accepts null, so a FilterMeta without a FilterType
                    // compares null with "domein" and is not picked.
                    if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "domein")) {
                        matches = true;
                    } else {
                        filterType = meta.getFilterType();
                        if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "type")) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    }

                    if (matches) {
                        picked.add(meta);
                    }
                }
                continue;
            }

            if (Intrinsics.areEqual((Object) title, (Object) BookConstants.getNlLabel())) {
                picked = new ArrayList<>();
                Iterator<FilterMeta> metaIterator = filters.iterator();
                while (metaIterator.hasNext()) {
                    FilterMeta meta = metaIterator.next();
                    FilterType filterType = meta.getFilterType();
                    boolean matches;
                    if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "domein")) {
                        matches = true;
                    } else {
                        filterType = meta.getFilterType();
                        if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "type")) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    }

                    if (matches) {
                        picked.add(meta);
                    }
                }
                continue;
            }

            // This is the last check in the loop body, so it needs no continue.
            if (Intrinsics.areEqual((Object) title, (Object) BookConstants.getVdgLabel())) {
                picked = new ArrayList<>();
                Iterator<FilterMeta> metaIterator = filters.iterator();
                while (metaIterator.hasNext()) {
                    FilterMeta meta = metaIterator.next();
                    FilterType filterType = meta.getFilterType();
                    boolean matches;
                    if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "domein")) {
                        matches = true;
                    } else {
                        filterType = meta.getFilterType();
                        if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "type")) {
                            matches = true;
                        } else {
                            filterType = meta.getFilterType();
                            if (Intrinsics.areEqual(filterType != null ? (Object) filterType.getType() : (Object) null, (Object) "jurisdictie")) {
                                matches = true;
                            } else {
                                matches = false;
                            }
                        }
                    }

                    if (matches) {
                        picked.add(meta);
                    }
                }
            }
        }

        // Picked filters keep the order they had in the response.
        return picked;
    }

    @Override
    public void attachView() {
        // Re-sends results only when showFilters marked them pending, then dismisses any snackbar.
        if (resultsPending) {
            publishResults();
        }

        LoadingView loadingView = view;
        if (loadingView != null) {
            loadingView.dismissSnackbar();
        }
    }

    @Override
    public void removeFilter(String searchQuery, final long queryId) {
        // toList copies the set in insertion order; with nothing selected the request carries an
        // empty id list.
        SearchBookTextRequest textRequest = new SearchBookTextRequest(CollectionsKt.toList(selectedBookIds), searchQuery, queryId);
        BookSearchRequest searchRequest = new BookSearchRequest(textRequest);
        querySubscription = bookService.searchBooks(searchRequest).doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }).doOnTerminate(new Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(false);
                }

            }
        }).doOnNext(new Action1<SearchBookResponse>() {
            @Override
            public final void call(SearchBookResponse response) {
                SearchHistoryView currentView = view;
                if (currentView != null) {
                    currentView.showSearchBooks(response.getBooks());
                }

                // Unlike saveFilter, this leaves filterMetas, lastQueryId and the search-enabled
                // state unchanged, so the filter bar still shows the filters of the last full
                // search.
                searchResults = response.getBooks();
            }
        }).subscribe(NoopSearchResultAction.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                if (!(error instanceof ConnectException)) {
                    ErrorHelper.ErrorTranslator translator = ErrorHelper.translator;
                    String message = translator.translate(error, resources);
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showError(message);
                    }

                }
            }
        });
    }

    @Override
    public void confirmFilter() {
        // After this a removeFilter call sends an empty id list until books are selected again.
        selectedBookIds.clear();
    }

    public SearchPresenter(BookRepository bookService, RecentArticleInteractor recentArticleService,
            Resources resources) {
        this.bookService = bookService;
        this.recentArticleService = recentArticleService;
        this.resources = resources;
        // Empty, non-null defaults, so hideFilterBar, saveFilter and removeFilter can run before
        // any response has arrived.
        filterMetas = CollectionsKt.emptyList();
        selectedBookIds = new LinkedHashSet<>();
        searchResults = CollectionsKt.emptyList();
        bookIds = CollectionsKt.emptyList();
    }

    /**
     * The three no-op actions are passed as the onNext of the subscribe calls above.
     */
    static final class NoopSearchResultAction<T> implements Action1<SearchBookResponse> {
        /**
         * Holds no state, so one shared instance serves every removeFilter subscription.
         */
        public static final SearchPresenter.NoopSearchResultAction INSTANCE = new SearchPresenter.NoopSearchResultAction();

        @Override
        public final void call(SearchBookResponse response) {
        }
    }

    static final class NoopBookAction<T> implements Action1<Book> {
        /**
         * One shared instance serves both applyFilter and updateFilter, which handle the book in
         * doOnNext.
         */
        public static final SearchPresenter.NoopBookAction INSTANCE = new SearchPresenter.NoopBookAction();

        @Override
        public final void call(Book book) {
        }
    }

    static final class NoopSearchAction<T> implements Action1<SearchBookResponse> {
        /**
         * Used by saveFilter, whose doOnNext stores the results and filters.
         */
        public static final SearchPresenter.NoopSearchAction INSTANCE = new SearchPresenter.NoopSearchAction();

        @Override
        public final void call(SearchBookResponse response) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused DefaultConstructorMarker and delegates to the private constructor; the
         * static block calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
