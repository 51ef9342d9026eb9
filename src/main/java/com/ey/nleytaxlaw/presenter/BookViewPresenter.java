/*
 * Two paths load a book and show one of its articles. openDownloadedArticle loads a book the
 * repository reports as downloaded. openArticle fetches the book and, on completion, records the
 * article as recently read. Both save the book as a temp book, set the view's connected state
 * while the request runs, and show translated errors except ConnectException. cacheHtml and
 * saveScrollPosition only store values that restorePage reads later, so they must run before it.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.history.contract.ArticleDetailView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.SearchResultsView;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.reading.model.RecentArticle;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;

import java.net.ConnectException;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the article detail screen. It loads books, shows an article from them and records
 * recently read articles. It also keeps the last html and page index so restorePage can show
 * them again.
 */
public final class BookViewPresenter implements SearchResultsView {
    /**
     * Last book emitted to openArticle; openDownloadedArticle never sets it. saveRecentPage reads
     * it when openArticle completes.
     */
    private Book book;
    private final RecentArticleInteractor recentArticleService;
    private final BookRepository bookService;
    private final Resources resources;
    /**
     * Also assigned to LoadingView variables, which compiles only because ArticleDetailView is a
     * LoadingView.
     */
    private ArticleDetailView view;
    /**
     * Null until cacheHtml stores a value; restorePage does nothing while it is null.
     */
    private String html;
    /**
     * Stays 0 until saveScrollPosition stores a page.
     */
    private int pageIndex;
    /**
     * Request from the latest openArticle call; each call overwrites it.
     */
    private Subscription loadSubscription;
    /**
     * Request from the latest openDownloadedArticle call; each call overwrites it.
     */
    private Subscription bookSubscription;

    /**
     * Throws if any dependency is null.
     */
    public BookViewPresenter(RecentArticleInteractor recentArticleService, BookRepository bookService, Resources resources) {
        Intrinsics.checkParameterIsNotNull(recentArticleService, "recentArticleService");
        Intrinsics.checkParameterIsNotNull(bookService, "bookService");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.recentArticleService = recentArticleService;
        this.bookService = bookService;
        this.resources = resources;
    }

    public static final BookRepository getBookService(BookViewPresenter presenter) {
        return presenter.bookService;
    }

    public static final Resources getResources(BookViewPresenter presenter) {
        return presenter.resources;
    }

    /**
     * Every caller null-checks the result, because releasePresenter sets the view to null.
     */
    public static final ArticleDetailView getView(BookViewPresenter presenter) {
        return presenter.view;
    }

    /**
     * Does nothing; the view arrives through attachArticleDetail.
     */
    @Override
    public void attachView() {
    }

    @Override
    public void attachArticleDetail(ArticleDetailView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    /**
     * Does nothing; the view and running requests stay until releasePresenter.
     */
    @Override
    public void detachView() {
    }

    @Override
    public void openDownloadedArticle(long bookId, long articleId) {
        // The downloaded check runs at once, before any request. When it is false, nothing loads
        // and the no-connection dialog is shown instead.
        if (this.bookService.isBookDownloaded(bookId)) {
            // Uses loadBook rather than fetchBook. Unlike openArticle, this path neither stores
            // the book field nor records a recent article.
            this.bookSubscription = this.bookService.loadBook(bookId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookViewPresenter.this);
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(true);
                        }
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookViewPresenter.this);
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }
                    }
                })
                .doOnNext(new Action1<Book>() {
                    @Override
                    public final void call(Book book) {
                        BookRepository repository = getBookService(BookViewPresenter.this);
                        Intrinsics.checkExpressionValueIsNotNull(book, "it");
                        repository.saveTempBook(book);
                        ArticleDetailView articleView = getView(BookViewPresenter.this);
                        if (articleView != null) {
                            articleView.showArticleBook(book, articleId);
                        }
                    }
                })
                .subscribe(DiscardBookConsumer.instance, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        // As in openArticle, a ConnectException gets no message.
                        if (!(throwable instanceof ConnectException)) {
                            String message = ErrorHelper.translator.translate(throwable,
                                    getResources(BookViewPresenter.this));
                            LoadingView loadingView = getView(BookViewPresenter.this);
                            if (loadingView != null) {
                                loadingView.showError(message);
                            }
                        }
                    }
                });
        } else {
            LoadingView loadingView = this.view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
            }
        }
    }

    @Override
    public void openArticle(long bookId, long articleId) {
        // Unlike openDownloadedArticle, no check comes before the request.
        this.loadSubscription = this.bookService.fetchBook(bookId)
            .doOnSubscribe(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = getView(BookViewPresenter.this);
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(true);
                    }
                }
            })
            .doOnTerminate(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = getView(BookViewPresenter.this);
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(false);
                    }
                }
            })
            .doOnNext(new Action1<Book>() {
                @Override
                public final void call(Book book) {
                    BookRepository repository = getBookService(BookViewPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(book, "it");
                    repository.saveTempBook(book);
                    ArticleDetailView articleView = getView(BookViewPresenter.this);
                    if (articleView != null) {
                        articleView.showArticleBook(book, articleId);
                    }
                    // Stored after the view is told, so doOnCompleted can pass it to
                    // saveRecentPage. If several books arrive, only the last one is recorded.
                    BookViewPresenter.this.book = book;
                }
            })
            .doOnCompleted(new Action0() {
                // Runs only when the stream completes normally. For example, a fetch that ends in
                // a ConnectException saves no recent article.
                @Override
                public final void call() {
                    BookViewPresenter.this.saveRecentPage(articleId);
                }
            })
            .subscribe(DiscardBookConsumer.instance, new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    // A ConnectException is dropped without a message; any other throwable is
                    // translated with resources and shown on the view if one is attached.
                    if (!(throwable instanceof ConnectException)) {
                        ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                        Resources resources = getResources(BookViewPresenter.this);
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                        String message = errorTranslator.translate(throwable, resources);
                        LoadingView loadingView = getView(BookViewPresenter.this);
                        if (loadingView != null) {
                            loadingView.showError(message);
                        }
                    }
                }
            });
    }

    /**
     * Only stores the index; restorePage uses it on its next call.
     */
    @Override
    public void saveScrollPosition(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Shows the stored html again at the stored page index. This needs an earlier cacheHtml and an
     * attached view; without either, nothing happens.
     */
    @Override
    public void restorePage() {
        String currentHtml = html;
        if (currentHtml != null) {
            ArticleDetailView currentView = view;
            if (currentView != null) {
                // mask 4: the third argument falls back to its default value
                ArticleDetailView.DefaultImpls.showArticleDetailAtPosition(currentView, currentHtml, pageIndex, false, 4, null);
            }
        }
    }

    @Override
    public void cacheHtml(String html) {
        Intrinsics.checkParameterIsNotNull(html, "html");
        this.html = html;
    }

    @Override
    public void loadRecentArticles() {
        // Read at once with no Subscription, so the list is fetched even with no view attached; it
        // is shown only if one is.
        List<RecentArticle> recentArticles = this.recentArticleService.getRecentArticles();
        ArticleDetailView currentView = view;
        if (currentView != null) {
            currentView.showArticleList(recentArticles);
        }
    }

    @Override
    public void releasePresenter() {
        // Both requests are unsubscribed before the view is cleared. html, pageIndex and book are
        // kept.
        Subscription currentLoad = loadSubscription;
        if (currentLoad != null) {
            currentLoad.unsubscribe();
        }
        Subscription currentBook = bookSubscription;
        if (currentBook != null) {
            currentBook.unsubscribe();
        }
        view = null;
    }

    /**
     * Does nothing until openArticle has stored a book.
     */
    private final void saveRecentPage(long articleId) {
        Book currentBook = book;
        if (currentBook != null) {
            recentArticleService.saveRecentArticle(currentBook, articleId);
        }
    }
}
