package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.history.contract.ArticleListView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.ProgressView;
import com.ey.nleytaxlaw.reading.model.SavedArticle;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.SavedArticleRepository;

import java.net.ConnectException;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * This class represents the Presenter
 * in the Model-View-Presenter (MVP) model.
 * A list of saved articles is loaded from the SavedArticleRepository and delivered
 * to the ArticleListView.
 *
 */
public final class SavedArticlePresenter implements ProgressView {
    private final BookRepository bookService;
    private final Resources resources;
    private final SavedArticleRepository savedArticleService;
    private final RecentArticleInteractor recentArticleService;
    private final DossierInteractor dossierService;
    private ArticleListView view;
    /**
     * Boxed so that null can mean no id has been chosen yet. Only loadSavedArticles sets it.
     */
    private Long savedArticleId;
    private Subscription bookSubscription;
    private Subscription articleSubscription;
    /**
     * html and position are stored by showProgressText and setProgress and are only used together
     * in finishProgress.
     */
    private String html;
    private int position;

    /**
     * Create an instance.
     *
     * @param bookService the service used
     * @param resources the Android resources instance
     */
    public SavedArticlePresenter(
            BookRepository bookService,
            Resources resources,
            SavedArticleRepository savedArticleService,
            RecentArticleInteractor recentArticleService,
            DossierInteractor dossierService
    ) {
        this.bookService = bookService;
        this.resources = resources;
        this.savedArticleService = savedArticleService;
        this.recentArticleService = recentArticleService;
        this.dossierService = dossierService;
    }

    @Override
    public void attachView() {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void finishProgress() {
        // Shows nothing until showProgressText has stored HTML. position is 0 if setProgress was
        // never called.
        String html = this.html;
        if (html != null) {
            ArticleListView view = this.view;
            if (view != null) {
                view.showArticleCount(html, this.position);
            }
        }
    }

    @Override
    public void removeSavedArticle(long id) {
        // The saved article is removed first, so the reloaded list for the remembered id no longer
        // contains it. With no id remembered, the reload is skipped.
        this.savedArticleService.removeSavedArticle(id);
        Long savedId = this.savedArticleId;
        if (savedId != null) {
            this.showSavedArticles(savedId);
        }
        ArticleListView view = this.view;
        if (view != null) {
            view.clearArticles();
        }
    }

    @Override
    public void confirmDeleteDossier(long savedArticleId) {
        ArticleListView view = this.view;
        if (view != null) {
            view.removeArticle(savedArticleId);
        }
    }

    @Override
    public void attachArticleList(ArticleListView view) {
        this.view = view;
    }

    /**
     * Remembers the given id and shows its saved articles.
     *
     * @param savedArticleId the id to load saved articles for
     */
    @Override
    public void loadSavedArticles(long savedArticleId) {
        // The id is stored first so that later removals in removeSavedArticle reload this same list.
        this.setSavedArticleId(savedArticleId);
        this.showSavedArticles(savedArticleId);
    }

    @Override
    public void releasePresenter() {
        // The view is dropped before cancelling, so callbacks that still run find it null and do
        // nothing.
        this.view = null;
        Subscription subscription;
        if (this.bookSubscription != null) {
            subscription = this.bookSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }

        if (this.articleSubscription != null) {
            subscription = this.articleSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }

    }

    @Override
    public void editDossier(long dossierId) {
        // Reads the stored dossier and passes its current title to the view for this id.
        Dossier dossier = this.dossierService.getDossier(dossierId);
        ArticleListView view = this.view;
        if (view != null) {
            view.renameArticle(dossierId, dossier.getTitle());
        }
    }

    private final void setSavedArticleId(long savedArticleId) {
        this.savedArticleId = savedArticleId;
    }

    /**
     * @param html the article count HTML DOM
     */
    @Override
    public void showProgressText(String html) {
        this.html = html;
    }

    /**
     * @param value the article position
     */
    @Override
    public void setProgress(int value) {
        this.position = value;
    }

    @Override
    public void renameDossier(long dossierId, String dossierTitle) {
        ArticleListView view;
        // The rename is stored before the view filters and searches, and both use the new title.
        this.dossierService.renameDossier(dossierId, dossierTitle);
        view = this.view;
        if (view != null) {
            view.filterArticles(dossierTitle);
        }

        view = this.view;
        if (view != null) {
            view.searchArticle(dossierTitle);
        }

    }

    @Override
    public void openArticle(long bookId, long tocId, boolean downloaded) {
        // Kept in bookSubscription so that releasePresenter can cancel it. Each book received is
        // saved locally and recorded as recent with tocId before the view adds it.
        this.bookSubscription = this.bookService.fetchBook(bookId).doOnSubscribe((Action0) (new Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = (LoadingView) view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }))
                .doOnTerminate((Action0) (new Action0() {
                    @Override
                    public final void call() {
                        LoadingView loadingView = (LoadingView) view;
                        if (loadingView != null) {
                            loadingView.setMainActivityConnected(false);
                        }

                    }
                }))
                .doOnNext((Action1) (new Action1<Book>() {
                    @Override
                    public final void call(Book it) {
                        SavedArticlePresenter.this.bookService.saveTempBook(it);
                        SavedArticlePresenter.this.recentArticleService.saveRecentArticle(it, tocId);
                        ArticleListView articleListView = (ArticleListView) view;
                        if (articleListView != null) {
                            articleListView.addArticleBook(it, tocId);
                        }

                    }
                })).subscribe((Action1) NoOpSavedBookAction.INSTANCE, (Action1) (new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable e) {
                        // Connection failures show no error text. Other throwables are translated
                        // and shown.
                        if (!(e instanceof ConnectException)) {
                            ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                            String errorMessages = errorTranslator.translate(e, resources);
                            LoadingView loadingView = (LoadingView) view;
                            if (loadingView != null) {
                                loadingView.showError(errorMessages);
                            }
                        }

                    }
                }));

    }

    /**
     * Loads the downloaded book and adds it to the list,
     * otherwise shows the no-connection dialog.
     */
    @Override
    public void openDownloadedArticle(long dossierId, final long tocId) {
        // A book is loaded only when it is already downloaded for this id. Otherwise the
        // no-connection dialog is shown and nothing is loaded.
        if (bookService.isBookDownloaded(dossierId)) {
            articleSubscription = bookService.loadBook(dossierId).doOnSubscribe(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = (LoadingView)view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(true);
                    }

                }
            }).doOnTerminate(new Action0() {
                @Override
                public final void call() {
                    LoadingView loadingView = (LoadingView)view;
                    if (loadingView != null) {
                        loadingView.setMainActivityConnected(false);
                    }

                }
            }).doOnNext(new Action1<Book>() {
                @Override
                public final void call(Book it) {
                    // As in openArticle, the book is saved locally, where the article reader
                    // reloads it, then recorded as recent and added to the view.
                    SavedArticlePresenter.this.bookService.saveTempBook(it);
                    SavedArticlePresenter.this.recentArticleService.saveRecentArticle(it, tocId);
                    ArticleListView articleListView = (ArticleListView)view;
                    if (articleListView != null) {
                        articleListView.addArticleBook(it, tocId);
                    }

                }
            }).subscribe(NoOpSavedBookAction.INSTANCE, new Action1<Throwable>() {
                @Override
                public final void call(Throwable e) {
                    // As in openArticle: connection failures show no error text.
                    if (!(e instanceof ConnectException)) {
                        String errorMessages = ErrorHelper.translator.translate(e, resources);
                        LoadingView loadingView = (LoadingView)view;
                        if (loadingView != null) {
                            loadingView.showError(errorMessages);
                        }
                    }
                }
            });
        } else {
            LoadingView loadingView = (LoadingView)view;
            if (loadingView != null) {
                loadingView.showNoConnectionDialog();
            }
        }

    }

    /**
     * Deletes a dossier from the list.
     *
     * @param dossierId the id of the dossier selected
     */
    @Override
    public void deleteDossier(long dossierId) {
        // Deletes first, then has the view refresh so the list reflects the removal.
        this.dossierService.deleteDossier(dossierId);
        ArticleListView articleListView = this.view;
        if (articleListView != null) {
            articleListView.refreshArticles();
        }

    }

    /**
     * Retrieves the saved articles for the given id from the SavedArticleRepository
     * and assigns them to the articleListView.
     *
     * @param dossierId the id of the dossier
     */
    private void showSavedArticles(long dossierId) {
        // The repository returns the list directly, with no subscription, and it reaches the view
        // only if one is attached.
        List<SavedArticle> savedArticles = this.savedArticleService.getSavedArticles(dossierId);
        ArticleListView articleListView = this.view;
        if (articleListView != null) {
            articleListView.setArticles(savedArticles);
        }
    }
}
