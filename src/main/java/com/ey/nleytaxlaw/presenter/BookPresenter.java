/*
 * Drives a reader footer view: it turns clicks on ecli references, aliases, urls and article
 * actions into footer updates, and loads books through BookRepository. Every asynchronous load has
 * the same shape. The view's connection flag is set on subscribe and cleared on terminate, each
 * item is pushed to the view, and any error other than ConnectException is translated into text
 * and shown. attachView and detachView toggle the ready flag that gates the ecli and alias
 * lookups. An alias lookup chains into loadBookAndShow, which fetches the book, stores it as
 * temporary and recent, and then shows it.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.model.BookAliasRequest;
import com.ey.nleytaxlaw.data.model.RelatedArticle;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.ReaderFooterView;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;

import java.net.ConnectException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * This class represents the Presenter in the Model-View-Presenter (MVP) pattern.
 *
 */
public final class BookPresenter implements BookStartView {
    /**
     * The view is held only between attachReaderFooter and releasePresenter. Every callback reads it
     * again and skips the call when it is null, so results arriving after releasePresenter are dropped.
     */
    private final BookRepository bookService;
    private final RecentArticleInteractor recentArticleService;
    private final Resources resources;
    private final RelatedArticleRepository relatedArticleService;
    private ReaderFooterView view;
    private Book currentBook;
    /**
     * Set by attachView and cleared by detachView. onAliasClicked uses it to choose between a lookup
     * and the no-connection dialog.
     */
    private boolean ready;
    /**
     * Holds the latest fetch started by loadBookAndShow so releasePresenter can cancel it. Each
     * new call overwrites the reference.
     */
    private Subscription bookLoadSubscription;
    /**
     * Holds the latest lookup started by onAliasClicked, for cancelling in releasePresenter.
     */
    private Subscription aliasSubscription;
    private Subscription tocSubscription;

    public BookPresenter(BookRepository bookService, RecentArticleInteractor recentArticleService, Resources resources,
                         RelatedArticleRepository relatedArticleService) {
        this.bookService = bookService;
        this.recentArticleService = recentArticleService;
        this.resources = resources;
        this.relatedArticleService = relatedArticleService;
    }

    @Override
    public void attachView() {
        this.ready = true;
    }

    @Override
    public void detachView() {
        this.ready = false;
    }

    @Override
    public void releasePresenter() {
        // Cancels each stored load that has started. A field that is still null, because its load
        // never ran, is skipped.
        Subscription subscription;
        if (this.bookLoadSubscription != null) {
            subscription = this.bookLoadSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        if (this.aliasSubscription != null) {
            subscription = this.aliasSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        if (this.tocSubscription != null) {
            subscription = this.tocSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        this.view = null;
    }

    /**
     * Looks up the related document for the given ecli and opens its detail, with the same ready
     * check and error handling as onAliasClicked.
     */
    @Override
    public void onEcliClicked(String ecli) {
        // The ecli string is sent unchanged as the document id of a RelatedArticleRequest.
        if (this.ready) {
            RelatedArticleRequest request = new RelatedArticleRequest();
            request.setDocumentId(ecli);
            // The connection flag brackets the request: it is set when the subscription starts and
            // cleared in doOnTerminate, which RxJava runs on both completion and error.
            this.relatedArticleService.getRelatedArticle(request).doOnSubscribe(new Action0() {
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
            }).doOnNext(new Action1<RelatedArticle>() {
                @Override
                public final void call(RelatedArticle article) {
                    ReaderFooterView readerFooterView = view;
                    if (readerFooterView != null) {
                        // The footer receives the article's title, html and link text, in that
                        // order.
                        readerFooterView.showFooterArticle(article.getTitle(), article.getHtml(), article.getLinkText());
                    }
                }
            }).subscribe(DiscardRelatedArticleConsumer.instance, new Action1<Throwable>() {
                @Override
                public final void call(Throwable e) {
                    // A ConnectException is dropped without any message. Every other throwable is
                    // turned into text by ErrorHelper.translator with this presenter's resources
                    // and shown if a view is attached.
                    if (!(e instanceof ConnectException)) {
                        ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                        String errorMessages = errorTranslator.translate(e, BookPresenter.this.resources);
                        LoadingView loadingView = view;
                        if (loadingView != null) {
                            loadingView.showError(errorMessages);
                        }
                    }
                }
            });
        } else {
            // When not ready, no request is made and the ecli is ignored; only the dialog appears.
            LoadingView loadingView = this.view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
            }
        }
    }

    @Override
    public void attachReaderFooter(ReaderFooterView view) {
        // Callbacks read this field when they run, not when they were created, so a view attached
        // later still receives results of loads already in flight.
        this.view = view;
    }

    @Override
    public void showBook(Book book, long savedSetId, String searchTerm, Boolean saved) {
        Resources resources = this.resources;
        // The table-of-contents html is built from the book and resources before any highlighting
        // is applied.
        String html = BookHtmlBuilder.Companion.buildTocHtml(book, resources);
        // Highlighting runs only for a non-null search term.
        if (searchTerm != null) {
            html = this.highlightText(html, searchTerm);
        }
        // null and FALSE both lead to saved=false; only TRUE reaches the else branch and passes
        // saved=true to the footer.
        if (saved == null || Boolean.FALSE.equals(saved)) {
            ReaderFooterView readerFooterView = this.view;
            if (readerFooterView != null) {
                readerFooterView.showFooterStatus(html, savedSetId, false);
            }
        } else {
            ReaderFooterView readerFooterView = this.view;
            if (readerFooterView != null) {
                readerFooterView.showFooterStatus(html, savedSetId, true);
            }
        }
    }

    @Override
    public void onUrlClicked(String url) {
        // The url is handed straight to the footer as text; nothing is opened or loaded here.
        ReaderFooterView readerFooterView = this.view;
        if (readerFooterView != null) {
            readerFooterView.setFooterText(url);
        }
    }

    /**
     * Fetches the book by id and shows it in the footer at the given toc, set and note positions.
     * onAliasClicked calls it with the alias's ids, passing relatedFilterId in as note.
     */
    private final void loadBookAndShow(long bookId, long tocId, long setId, long note) {
        this.bookLoadSubscription = this.bookService.fetchBook(bookId).doOnSubscribe(new Action0() {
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
                // The book is stored as the temporary book and recorded as recent with tocId
                // before the view is checked. Both steps happen even when no view is attached.
                BookPresenter.this.bookService.saveTempBook(book);
                BookPresenter.this.recentArticleService.saveRecentArticle(book, tocId);
                ReaderFooterView readerFooterView = view;
                if (readerFooterView != null) {
                    readerFooterView.showFooterProgress(book, tocId, setId, note);
                }
            }
        }).subscribe(NoOpBookAction.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                if (!(e instanceof ConnectException)) {
                    ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                    String errorMessages = errorTranslator.translate(e, BookPresenter.this.resources);
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showError(errorMessages);
                    }
                }
            }
        });
    }

    /**
     * Reads the temporary book stored under bookId, keeps it as currentBook and shows it in the
     * footer.
     */
    @Override
    public void loadBook(long bookId) {
        // Kept in tocSubscription so that releasePresenter cancels this reload too.
        this.tocSubscription = this.bookService.loadTempBook(bookId).doOnSubscribe(new Action0() {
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
                // currentBook is updated before the view check, so it holds the latest book even
                // with no view attached.
                BookPresenter.this.currentBook = book;
                ReaderFooterView readerFooterView = view;
                if (readerFooterView != null) {
                    readerFooterView.showFooterBook(book);
                }
            }
        }).subscribe(NoOpBookAction.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                if (!(e instanceof ConnectException)) {
                    ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                    String errorMessages = errorTranslator.translate(e, BookPresenter.this.resources);
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showError(errorMessages);
                    }
                }
            }
        });
    }

    @Override
    public void onAliasClicked(String alias) {
        if (this.ready) {
            // The alias text is wrapped unchanged in the request.
            BookAliasRequest bookRequest = new BookAliasRequest(alias);
            this.aliasSubscription = this.bookService.findBookByAlias(bookRequest).doOnSubscribe(new Action0() {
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
            }).doOnNext(new Action1<BookAlias>() {
                @Override
                public final void call(BookAlias it) {
                    // Each alias found starts a second request. Its four ids map in order to
                    // bookId, tocId, setId and note, so the connection flag is set again by that
                    // fetch.
                    BookPresenter.this.loadBookAndShow(it.getBookId(), it.getTocId(), it.getSetId(), it.getRelatedFilterId());
                }
            }).subscribe(NoOpBookAliasAction.INSTANCE, new Action1<Throwable>() {
                @Override
                public final void call(Throwable e) {
                    if (!(e instanceof ConnectException)) {
                        ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                        String errorMessages = errorTranslator.translate(e, BookPresenter.this.resources);
                        LoadingView loadingView = view;
                        if (loadingView != null) {
                            loadingView.showError(errorMessages);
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
    public void onArticleActionClicked(long first, long second) {
        ReaderFooterView readerFooterView = this.view;
        if (readerFooterView != null) {
            // Both values go on unchanged, in order, as the footer range.
            readerFooterView.setFooterRange(first, second);
        }
    }

    /**
     * Returns html with each hit of searchTerm wrapped in a span. Pattern.quote makes regex
     * characters in the term match literally, and Matcher.quoteReplacement keeps any $ or \ in it
     * from being read as group references.
     */
    private final String highlightText(String html, String searchTerm) {
        // The term is HTML-encoded first so it matches escaped text; for example a&b is searched
        // as a&amp;b. Matching ignores case, and each hit is replaced by the encoded term inside a
        // highlightNw span, so the matched text takes the search term's casing. Hits inside a tag,
        // or in the page's style and script, are left alone.
        String encodedTerm = TextUtils.htmlEncode(searchTerm);
        // Example with term b and html <b>bold</b>: the b of each tag name is followed by > with
        // no < between, so the lookahead rejects both. The b in bold is followed by old</b>, which
        // is neither > nor a closing style or script tag, so only that b is wrapped.
        return Pattern.compile(Pattern.quote(encodedTerm) + "(?![^<]*(>|</(style|script)>))",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(html)
                .replaceAll(Matcher.quoteReplacement("<span class=\"highlightNw\">" + encodedTerm + "</span>"));
    }

    /**
     * Nothing happens on stop; subscriptions are cancelled only in releasePresenter.
     */
    @Override
    public void onStop() {
    }
}
