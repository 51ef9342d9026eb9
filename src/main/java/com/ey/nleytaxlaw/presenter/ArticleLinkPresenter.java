/*
 * Handles taps on links inside an article's text. ECLI references fetch a related article and hand
 * it to the view for import. Aliases are resolved to a book and a table-of-contents entry, and
 * that book is then loaded. Plain URLs go straight back to the view. Each network chain sets the
 * view's connected flag around its run, does its real work in doOnNext and turns failures other
 * than ConnectException into a message on the view. One view field, typed ImportView, is also used
 * as a LoadingView, and every view call checks it for null because releasePresenter clears it.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.model.BookAliasRequest;
import com.ey.nleytaxlaw.data.model.RelatedArticle;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.history.contract.ImportView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.TextEntryView;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.error.ErrorHelper;

import java.net.ConnectException;

/**
 * Presenter for following links from an article's text. Link requests run only while online is
 * true; attachView sets it and detachView clears it. Each request's handle is kept in its own
 * field so releasePresenter can reach all three.
 */
public final class ArticleLinkPresenter implements TextEntryView {
    /**
     * Raw article markup from the last setContent call; attachView turns it into the page that is
     * shown.
     */
    private String html;
    /**
     * Handle of the latest alias lookup; each alias click stores its new chain here.
     */
    private rx.Subscription aliasSubscription;
    /**
     * Handle of the book fetch that loadBook starts once an alias has been resolved.
     */
    private rx.Subscription bookSubscription;
    /**
     * Handle of the latest ECLI lookup started by onEcliClicked.
     */
    private rx.Subscription relatedSubscription;
    /**
     * Every callback reads this field at the moment it runs, so a result that arrives with no view
     * attached changes nothing on screen.
     */
    private ImportView view;
    /**
     * linkText starts empty and the constructor sets html to empty, so attachView can format
     * before setContent has ever been called.
     */
    private String linkText = "";
    /**
     * Starts false, so a link tap before the first attachView shows the no-connection dialog
     * instead of sending a request.
     */
    private boolean online;
    /**
     * Used both to build the article page and to turn errors into readable text.
     */
    private final Resources resources;
    private final RelatedArticleRepository relatedArticleService;
    private final RecentArticleInteractor recentArticleService;
    private final BookRepository bookService;

    /**
     * Only stores the collaborators; no view is attached and no request starts until
     * attachImportView and attachView are called.
     */
    public ArticleLinkPresenter(Resources resources, RelatedArticleRepository relatedArticleService, RecentArticleInteractor recentArticleService, BookRepository bookService) {
        this.resources = resources;
        this.relatedArticleService = relatedArticleService;
        this.recentArticleService = recentArticleService;
        this.bookService = bookService;
        this.html = "";
    }

    /**
     * Static bridge so the anonymous callback in onAliasClicked can reach the private loadBook.
     */
    public static final void access$openTocEntry(ArticleLinkPresenter $this, long bookId, long tocId) {
        $this.loadBook(bookId, tocId);
    }

    /**
     * Looks up the article behind an ECLI identifier and passes its title, HTML and link text to
     * the view.
     */
    @Override // TextEntryView
    public void onEcliClicked(String ecli) {
        // While offline the method returns before any request is built; it shows the dialog if a
        // view exists and otherwise does nothing.
        if (!this.online) {
            LoadingView loadingView = this.view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
                return;
            }
            return;
        }
        // The ECLI string is sent as the document id of the request.
        RelatedArticleRequest relatedArticleRequest = new RelatedArticleRequest();
        relatedArticleRequest.setDocumentId(ecli);
        // The callbacks passed to doOnSubscribe and doOnTerminate set the view's connected flag to true and to false. The
        // result callback passes the title, HTML and link text to importRecord.
        this.relatedSubscription = this.relatedArticleService.getRelatedArticle(relatedArticleRequest).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            // doOnTerminate runs on normal completion and on error, so the connected flag is
            // cleared whether the lookup succeeds or fails.
            @Override
            public final void call() {
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.setMainActivityConnected(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<RelatedArticle>() {
            @Override
            public final void call(RelatedArticle relatedArticle) {
                // With no view attached, the fetched article is dropped.
                ImportView importView = ArticleLinkPresenter.this.view;
                if (importView != null) {
                    String title = relatedArticle.getTitle();
                    String html = relatedArticle.getHtml();
                    String linkText = relatedArticle.getLinkText();
                    importView.importRecord(title, html, linkText);
                }
            }
        }).subscribe(RelatedArticleNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // Connection failures end silently with no message; any other error is translated
                // with the app's resources and shown on the view. The value handler passed to
                // subscribe is a no-op because doOnNext already does the work.
                if (th instanceof ConnectException) {
                    return;
                }
                ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                String errorMessage = errorTranslator.translate(th, ArticleLinkPresenter.this.resources);
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.showError(errorMessage);
                }
            }
        });
    }

    /**
     * No request is made: the URL is handed to the view's cancelImport, and nothing happens
     * without a view.
     */
    @Override // TextEntryView
    public void onUrlClicked(String url) {
        ImportView importView = this.view;
        if (importView != null) {
            importView.cancelImport(url);
        }
    }

    /**
     * This must run before attachView for the rendered article to reach a view, because attachView
     * skips the view calls while this field is null.
     */
    @Override // TextEntryView
    public void attachImportView(ImportView view) {
        this.view = view;
    }

    /**
     * Does nothing in this presenter; both ids are ignored.
     */
    @Override // TextEntryView
    public void onArticleActionClicked(long left, long right) {
    }

    @Override // TextEntryView
    public void releasePresenter() {
        // The view is cleared first, then each handle is checked for null because its kind of
        // request may never have been made.
        this.view = null;
        rx.Subscription relatedSubscription = this.relatedSubscription;
        if (relatedSubscription != null) {
            relatedSubscription.unsubscribe();
        }
        rx.Subscription aliasSubscription = this.aliasSubscription;
        if (aliasSubscription != null) {
            aliasSubscription.unsubscribe();
        }
        rx.Subscription bookSubscription = this.bookSubscription;
        if (bookSubscription != null) {
            bookSubscription.unsubscribe();
        }
    }

    /**
     * Only stores the values; nothing is rendered until the next attachView.
     */
    @Override // TextEntryView
    public void setContent(String html, String linkText) {
        this.html = html;
        this.linkText = linkText;
    }

    /**
     * Resolves an alias into a book id and a table-of-contents id, then opens that entry through
     * loadBook. One click therefore runs two requests in turn, and each of them sets and clears
     * the connected flag.
     */
    @Override // TextEntryView
    public void onAliasClicked(String alias) {
        // Same offline rule as onEcliClicked: a dialog if a view exists, otherwise a silent
        // return.
        if (!this.online) {
            LoadingView loadingView = this.view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
                return;
            }
            return;
        }
        BookAliasRequest request = new BookAliasRequest(alias);
        this.aliasSubscription = this.bookService.findBookByAlias(request).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.setMainActivityConnected(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<BookAlias>() {
            @Override
            public final void call(BookAlias it) {
                // Each emitted alias starts its own book fetch, and each fetch replaces
                // bookSubscription.
                ArticleLinkPresenter.access$openTocEntry(ArticleLinkPresenter.this, it.getBookId(), it.getTocId());
            }
        }).subscribe(BookAliasNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                if (th instanceof ConnectException) {
                    return;
                }
                ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                String errorMessage = errorTranslator.translate(th, ArticleLinkPresenter.this.resources);
                LoadingView loadingView2 = ArticleLinkPresenter.this.view;
                if (loadingView2 != null) {
                    loadingView2.showError(errorMessage);
                }
            }
        });
    }

    @Override // TextEntryView
    public void attachView() {
        // onEcliClicked and onAliasClicked refuse to run until this flag is true.
        this.online = true;
        // Uses whatever setContent stored last; before any setContent call, both inputs are empty
        // strings.
        String html = BookHtmlBuilder.Companion.buildArticleHtml(this.html, this.linkText, this.resources);
        // The built page is given to the view together with 0L; without a view the rendering is
        // thrown away.
        ImportView importView = this.view;
        if (importView != null) {
            importView.importFile(html, 0L);
        }
        // Any snackbar still showing is dismissed once the content is in place.
        LoadingView loadingView = this.view;
        if (loadingView != null) {
            loadingView.dismissSnackbar();
        }
    }

    @Override // TextEntryView
    public void detachView() {
        // From here on both link lookups show the no-connection dialog; a request already running
        // is not cancelled by this method.
        this.online = false;
    }

    /**
     * Fetches the full book by id, stores it as the temporary book and records the entry as a
     * recent article. It then tells the view to finish the import with both ids. Unlike the click
     * handlers, it does not check online.
     */
    private final void loadBook(final long bookId, final long tocId) {
        this.bookSubscription = this.bookService.fetchBook(bookId).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = ArticleLinkPresenter.this.view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = ArticleLinkPresenter.this.view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<Book>() {
            @Override
            public final void call(Book it) {
                BookRepository bookService;
                RecentArticleInteractor recentArticleService;
                ImportView importView;
                bookService = ArticleLinkPresenter.this.bookService;
                // Both saves run before finishImport and do not depend on a view; only the
                // finishImport call needs one.
                bookService.saveTempBook(it);
                recentArticleService = ArticleLinkPresenter.this.recentArticleService;
                recentArticleService.saveRecentArticle(it, tocId);
                importView = ArticleLinkPresenter.this.view;
                if (importView != null) {
                    importView.finishImport(bookId, tocId);
                }
            }
        }).subscribe(BookLoadNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // Error handling is the same as in the click handlers: connection failures are
                // silent and other errors are shown as translated text.
                if (th instanceof ConnectException) {
                    return;
                }
                ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                String errorMessage = errorTranslator.translate(th, ArticleLinkPresenter.this.resources);
                LoadingView loadingView = ArticleLinkPresenter.this.view;
                if (loadingView != null) {
                    loadingView.showError(errorMessage);
                }
            }
        });
    }
}
