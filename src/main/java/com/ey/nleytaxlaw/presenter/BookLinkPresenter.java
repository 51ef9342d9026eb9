/*
 * Reacts to url, alias and ecli events and passes what it finds to an attached ShareView.
 * attachShareView and setContent store the view and the article text, and attachView turns that
 * text into html for the view. An alias lookup feeds the found book id and toc id into loadBook,
 * which fetches the book, saves it as a temp book and a recent article, and hands it to the view.
 * Every request sets the view's connected state while it runs and shows translated errors, except
 * for ConnectException. releasePresenter drops the view and unsubscribes the alias and book
 * requests.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.SettingsView;
import com.ey.nleytaxlaw.history.contract.ShareView;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.model.BookAliasRequest;
import com.ey.nleytaxlaw.data.model.RelatedArticle;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;

import java.net.ConnectException;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class BookLinkPresenter implements SettingsView {
    /**
     * Passed to BookHtmlBuilder in attachView and to the error translator in every error callback.
     */
    private final Resources resources;
    /**
     * Used for the alias lookup, and in loadBook for fetching the book and saving it as a temp
     * book.
     */
    private final BookRepository bookService;
    private final RelatedArticleRepository relatedArticleService;
    private final RecentArticleInteractor recentArticleService;
    /**
     * Inputs to BookHtmlBuilder on the next attachView; setContent replaces both together.
     */
    private String articleHtml;
    private String articleLinkText;
    /**
     * Set by attachShareView and cleared by releasePresenter. It is also assigned to LoadingView
     * variables, which compiles only because ShareView is a LoadingView. Every use null-checks it
     * first.
     */
    private ShareView view;
    private Subscription bookSubscription;
    /**
     * Holds the most recent alias lookup so releasePresenter can unsubscribe it; each new lookup
     * overwrites it.
     */
    private Subscription aliasSubscription;
    /**
     * True from attachView until detachView; onAliasClicked and onEcliClicked check it before starting a
     * request.
     */
    private boolean loaded;

    /**
     * Each dependency is checked, and the constructor throws if one is null; no request starts
     * here.
     */
    public BookLinkPresenter(Resources resources, BookRepository bookService, RelatedArticleRepository relatedArticleService, RecentArticleInteractor recentArticleService) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(bookService, "bookService");
        Intrinsics.checkParameterIsNotNull(relatedArticleService, "relatedArticleService");
        Intrinsics.checkParameterIsNotNull(recentArticleService, "recentArticleService");
        this.resources = resources;
        this.bookService = bookService;
        this.relatedArticleService = relatedArticleService;
        this.recentArticleService = recentArticleService;
        // Empty strings rather than null, so attachView can format before setContent has run.
        this.articleHtml = "";
        this.articleLinkText = "";
    }

    /**
     * These static accessors read the field when they are called, not when a request starts. So
     * the anonymous callbacks below see the current view, for example null once releasePresenter
     * has run, and then skip their UI step.
     */
    public static final BookRepository getBookService(BookLinkPresenter presenter) {
        return presenter.bookService;
    }

    public static final RecentArticleInteractor getRecentArticleService(BookLinkPresenter presenter) {
        return presenter.recentArticleService;
    }

    public static final Resources getResources(BookLinkPresenter presenter) {
        return presenter.resources;
    }

    public static final ShareView getView(BookLinkPresenter presenter) {
        return presenter.view;
    }

    /**
     * Lets the alias callback in onAliasClicked call the private loadBook.
     */
    public static final void loadBookFor(BookLinkPresenter presenter, long bookId, long tocId) {
        presenter.loadBook(bookId, tocId);
    }

    /**
     * Does nothing here; any call is ignored.
     */
    @Override
    public void onArticleActionClicked(long bookId, long articleId) {
    }

    /**
     * loaded is set before anything else, so onAliasClicked and onEcliClicked may start requests from
     * here on. Formatting uses whatever setContent last stored, or the defaults from the
     * constructor.
     */
    @Override
    public void attachView() {
        loaded = true;
        // The html is built again on every attach from the stored text, so a setContent made after
        // attach shows only at the next attachView.
        String html = BookHtmlBuilder.Companion.buildArticleHtml(articleHtml, articleLinkText, resources);
        ShareView shareView = view;
        if (shareView != null) {
            shareView.shareWithUser(html, null);
        }
        // The snackbar is dismissed after the html is handed over; with no view attached, both
        // steps are skipped.
        LoadingView currentView = view;
        if (currentView != null) {
            currentView.dismissSnackbar();
        }
    }

    @Override
    public void detachView() {
        // Only the flag is reset; the view and any running requests stay until releasePresenter.
        loaded = false;
    }

    @Override
    public void onUrlClicked(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ShareView shareView = view;
        if (shareView != null) {
            // The url goes straight to copyShare; nothing is requested and the loaded flag is not
            // checked.
            shareView.copyShare(url);
        }
    }

    @Override
    public void attachShareView(ShareView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Replaces any earlier view. Callbacks of requests already running report to the new one,
        // because they read the field through getView.
        this.view = view;
    }

    @Override
    public void setContent(String articleHtml, String articleLinkText) {
        Intrinsics.checkParameterIsNotNull(articleHtml, "articleHtml");
        Intrinsics.checkParameterIsNotNull(articleLinkText, "articleLinkText");
        // Stored only; nothing is shown until attachView runs.
        this.articleHtml = articleHtml;
        this.articleLinkText = articleLinkText;
    }

    @Override
    public void onAliasClicked(String alias) {
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        // When not loaded, no request starts and the attached view shows its no-connection dialog
        // instead.
        if (loaded) {
            BookAliasRequest request = new BookAliasRequest(alias);
            // The chain does nothing until subscribe at its end. The stored Subscription lets
            // releasePresenter cancel the lookup.
            this.aliasSubscription = this.bookService.findBookByAlias(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookLinkPresenter.this);
                        if (loadingView != null) {
                            // Marks the view connected when the lookup starts; doOnTerminate
                            // clears it again on either completion or error.
                            loadingView.setMainActivityConnected(true);
                        }
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookLinkPresenter.this);
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }
                    }
                })
                .doOnNext(new Action1<BookAlias>() {
                    @Override
                    public final void call(BookAlias alias) {
                        // Each emitted alias starts its own loadBook with that alias's book id and
                        // toc id, so the final subscriber has nothing left to do with it.
                        loadBookFor(BookLinkPresenter.this, alias.getBookId(), alias.getTocId());
                    }
                })
                .subscribe(DiscardBookAliasConsumer.instance, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        // A ConnectException is dropped without a message. Any other throwable is
                        // turned into text by the shared translator, using resources, and shown on
                        // the view if one is attached.
                        if (!(throwable instanceof ConnectException)) {
                            ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                            Resources resources = getResources(BookLinkPresenter.this);
                            Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                            String message = errorTranslator.translate(throwable, resources);
                            LoadingView loadingView = getView(BookLinkPresenter.this);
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

    /**
     * Looks up the related article for the given ecli and passes its title, html and link text to
     * the view. It uses the same loaded check and error handling as onAliasClicked.
     */
    @Override
    public void onEcliClicked(String ecli) {
        Intrinsics.checkParameterIsNotNull(ecli, "ecli");
        if (loaded) {
            // The ecli is sent as the request's document id.
            RelatedArticleRequest request = new RelatedArticleRequest();
            request.setDocumentId(ecli);
            this.relatedArticleService.getRelatedArticle(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookLinkPresenter.this);
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(true);
                        }
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = getView(BookLinkPresenter.this);
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }
                    }
                })
                .doOnNext(new Action1<RelatedArticle>() {
                    @Override
                    public final void call(RelatedArticle article) {
                        // The article is passed to shareText only if a view is attached when it
                        // arrives.
                        ShareView shareView = getView(BookLinkPresenter.this);
                        if (shareView != null) {
                            String title = article.getTitle();
                            Intrinsics.checkExpressionValueIsNotNull(title, "it.title");
                            String html = article.getHtml();
                            Intrinsics.checkExpressionValueIsNotNull(html, "it.html");
                            String linkText = article.getLinkText();
                            Intrinsics.checkExpressionValueIsNotNull(linkText, "it.linkText");
                            // Title, html and link text must all be non-null; the checks above
                            // throw otherwise.
                            shareView.shareText(title, html, linkText);
                        }
                    }
                })
                .subscribe(DiscardRelatedArticleConsumer.instance, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        // Same ConnectException rule as the alias lookup.
                        if (!(throwable instanceof ConnectException)) {
                            ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                            Resources resources = getResources(BookLinkPresenter.this);
                            Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                            String message = errorTranslator.translate(throwable, resources);
                            LoadingView loadingView = getView(BookLinkPresenter.this);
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

    /**
     * Each call overwrites bookSubscription, so releasePresenter reaches only the most recent load.
     */
    private final void loadBook(long bookId, long tocId) {
        // fetchBook runs only once subscribed; doOnSubscribe and doOnTerminate set and clear the
        // view's connected state around it.
        this.bookSubscription = this.bookService.fetchBook(bookId)
            .doOnSubscribe(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = getView(BookLinkPresenter.this);
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(true);
                    }
                }
            })
            .doOnTerminate(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = getView(BookLinkPresenter.this);
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(false);
                    }
                }
            })
            .doOnNext(new Action1<Book>() {
                @Override
                public final void call(Book book) {
                    BookRepository repository = getBookService(BookLinkPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(book, "it");
                    // The book is saved as a temp book, then as a recent article under tocId,
                    // before the view is told. Both saves happen even when no view is attached.
                    repository.saveTempBook(book);
                    getRecentArticleService(BookLinkPresenter.this).saveRecentArticle(book, tocId);
                    ShareView shareView = getView(BookLinkPresenter.this);
                    if (shareView != null) {
                        shareView.shareBookItem(book, tocId);
                    }
                }
            })
            .subscribe(DiscardBookLoadConsumer.instance, new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    // Same ConnectException rule as onAliasClicked.
                    if (!(throwable instanceof ConnectException)) {
                        ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                        Resources resources = getResources(BookLinkPresenter.this);
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                        String message = errorTranslator.translate(throwable, resources);
                        LoadingView loadingView = getView(BookLinkPresenter.this);
                        if (loadingView != null) {
                            loadingView.showError(message);
                        }
                    }
                }
            });
    }

    /**
     * Clears the view first, then calls unsubscribe() on aliasSubscription and bookSubscription if they are
     * set.
     */
    @Override
    public void releasePresenter() {
        // With the view cleared here, callbacks of requests still in flight find null through
        // getView and skip their UI steps.
        view = null;
        Subscription aliasSubscription = this.aliasSubscription;
        if (aliasSubscription != null) {
            aliasSubscription.unsubscribe();
        }
        Subscription bookSubscription = this.bookSubscription;
        if (bookSubscription != null) {
            bookSubscription.unsubscribe();
        }
    }
}
