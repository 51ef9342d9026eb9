/*
 * Loads lists of book summaries and shows them in a TocView, either fetched by category ids or
 * read from saved books. attachView redraws the cached list when reuseCachedBooks was called and
 * the cache is non-empty. Otherwise it fetches by the two ids set through setCategoryIds, while
 * detachView loads saved books for the same ids. Both loads set the view's connection flag while
 * they run, pass each list to setToc, and call showToc on normal completion. releasePresenter
 * cancels both stored subscriptions and drops the view; callbacks reread the view and skip it when
 * null.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.PageView;
import com.ey.nleytaxlaw.history.contract.TocView;
import com.ey.nleytaxlaw.reading.model.BookSummary;
import com.ey.nleytaxlaw.service.BookRepository;

import java.net.ConnectException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * This class represents the Presenter in the Model-View-Presenter (MVP) pattern.
 * Book summaries are loaded from the BookRepository and
 * delivered to the TocView.
 *
 */
public final class CategoryBookPresenter implements PageView {
    /**
     * categories caches the last fetched summaries. refreshPending records that the page was
     * hidden, so the next attachView can redraw from that cache instead of fetching.
     */
    private final BookRepository bookService;
    private final Resources resources;
    private TocView view;
    private boolean refreshPending;
    private List<BookSummary> categories;
    /**
     * Ids from setCategoryIds, read by both attachView and detachView.
     */
    private long firstId;
    private long secondId;
    private Subscription categorySubscription;
    private Subscription bookListSubscription;

    public CategoryBookPresenter(
            BookRepository bookService,
            Resources resources
    ) {
        this.bookService = bookService;
        this.resources = resources;
        // Starts as an empty list, never null, so attachView can call isEmpty before any fetch has
        // finished.
        this.categories = CollectionsKt.emptyList();
    }

    /**
     * Redraws from the cache only. Clearing refreshPending here means a second attachView in a row
     * fetches again.
     */
    private final void renderCategories() {
        List categories = this.categories;
        TocView tocView = this.view;
        if (tocView != null) {
            // setToc comes before showToc, the same order the fetch paths use on completion.
            tocView.setToc(categories);
        }
        tocView = this.view;
        if (tocView != null) {
            tocView.showToc();
        }
        this.refreshPending = false;
    }

    @Override
    public void releasePresenter() {
        Subscription subscription;
        // bookListSubscription is stored by loadBooks and categorySubscription by loadCategories.
        // Whichever have started are cancelled before the view is dropped.
        if (this.categorySubscription != null) {
            subscription = this.categorySubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        if (this.bookListSubscription != null) {
            subscription = this.bookListSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        this.view = null;
    }

    @Override
    public void reuseCachedBooks() {
        // Nothing is drawn here; the cached list is only used at the next attachView.
        this.refreshPending = true;
    }

    /**
     * Until this is called both ids are 0, and detachView and attachView use 0 for each.
     */
    @Override
    public void setCategoryIds(long firstId, long secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void attachTocView(TocView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Leaving the page loads saved books for the current ids, not the category fetch used by
        // attachView.
        this.loadBooks(this.firstId, this.secondId);
    }

    @Override
    public void attachView() {
        // An empty cache always leads to a fetch, even after reuseCachedBooks, so an empty result is never
        // served from the cache.
        if (this.refreshPending && !this.categories.isEmpty()) {
            this.renderCategories();
        } else {
            // The ids go in reverse order, second before first: setCategoryIds(3, 7) requests [7,
            // 3].
            this.loadCategories(CollectionsKt.listOf(new Long[]{secondId, firstId}));
        }

    }

    public void loadBooks(long firstCategory, long secondCategory) {
        List categoryList = CollectionsKt.listOf(new Long[]{secondCategory, firstCategory});
        // The ids go to loadSavedBooks in their given order. The subscription is stored so
        // releasePresenter can cancel it.
        this.bookListSubscription = this.bookService.loadSavedBooks(firstCategory, secondCategory).doOnSubscribe((Action0) (new Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = (LoadingView)view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }))
                .doOnNext((Action1) (new Action1<List<BookSummary>>() {
                    @Override
                    public final void call(List<BookSummary> it) {
                        TocView tocView = (TocView)view;
                        if (tocView != null) {
                            tocView.setToc(it);
                        }
                        // An empty list still goes to setToc first, and refreshToc is called after
                        // it; a non-empty list only gets setToc.
                        if (it.isEmpty()) {
                            tocView = (TocView)view;
                            if (tocView != null) {
                                tocView.refreshToc();
                            }
                        }
                    }
                })).doOnTerminate((Action0) (new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = (LoadingView)view;
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }

                    }
                }))
                .doOnCompleted((Action0) (new Action0() {
                    // Runs only on normal completion, so after an error the toc is not shown
                    // again.
                    @Override
                    public final void call() {
                        TocView tocView = (TocView)view;
                        if (tocView != null) {
                            tocView.showToc();
                        }

                    }
                })).subscribe();
    }

    /**
     * Fetches summaries for the given ids and caches them. Each list received hides the toc before
     * replacing it, and errors are reported to the view.
     */
    public void loadCategories(List<Long> categoryIds) {
        this.categorySubscription = this.bookService.fetchBooks(categoryIds).doOnSubscribe((Action0) (new Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = (LoadingView)view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }))
                .doOnTerminate((Action0) (new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = (LoadingView)view;
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }

                    }
                }))
                .doOnNext((Action1) (new Action1<List<BookSummary>>() {
                    @Override
                    public final void call(List<BookSummary> it) {
                        // hideToc comes before setToc so the list is swapped while hidden, and
                        // showToc on completion reveals it again.
                        TocView tocView = (TocView)view;
                        if (tocView != null) {
                            tocView.hideToc();
                        }

                        tocView = (TocView)view;
                        if (tocView != null) {
                            tocView.setToc(it);
                        }

                        // This cache is what lets attachView skip the fetch after reuseCachedBooks.
                        categories = it;
                    }
                })).doOnCompleted((Action0) (new Action0() {
                    @Override
                    public final void call() {
                        TocView tocView = (TocView)view;
                        if (tocView != null) {
                            tocView.showToc();
                        }

                    }
                })).subscribe((Action1) NoOpCategoryListAction.INSTANCE, (Action1) (new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable e) {
                        if (!(e instanceof ConnectException)) {
                            ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                            String errorMessages = errorTranslator.translate(e, resources);
                            LoadingView loadingView = (LoadingView)view;
                            if (loadingView != null) {
                                loadingView.showError(errorMessages);
                            }
                        }

                    }
                }));
    }
}
