/*
 * Connects the dossier screens to three services: DossierInteractor for the dossier list,
 * SavedArticleRepository for storing articles, and BookRepository for loading a book
 * asynchronously. The synchronous actions call a service and then tell the view. loadBook alone
 * runs through an rx pipeline whose callbacks toggle the connected flag, keep the loaded Book and
 * report errors. View updates only happen after attachDossierView, and releasePresenter clears the
 * list before detaching.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.service.SavedArticleRepository;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.history.contract.BookDetailView;
import com.ey.nleytaxlaw.history.contract.DossierView;

import java.net.ConnectException;
import java.util.List;

/**
 * Drives the dossier screens. It holds one DossierView from attachDossierView until
 * releasePresenter, and every view call is skipped while none is attached.
 */
public final class DossierPresenter implements BookDetailView {
    private final DossierInteractor dossierService;
    private final SavedArticleRepository savedArticleService;
    private final BookRepository bookService;
    private final Resources resources;
    private DossierView dossierView;
    /**
     * Last book delivered by loadBook. It stays null until a load emits and is replaced by each
     * later one.
     */
    private Book book;

    public DossierPresenter(DossierInteractor dossierService, SavedArticleRepository savedArticleService, BookRepository bookService, Resources resources) {
        this.dossierService = dossierService;
        this.savedArticleService = savedArticleService;
        this.bookService = bookService;
        this.resources = resources;
    }

    /**
     * Saves first, then shows a confirmation built from dossier_article_added with dossierTitle as
     * its format argument. The book parameter goes to the repository and is separate from the book
     * field.
     */
    @Override
    public void addArticleToDossier(long articleId, long docId, String dossierTitle, String articleTitle, long seq, Book book) {
        savedArticleService.saveArticle(articleId, docId, articleTitle, seq, book);
        String string = resources.getString(R.string.dossier_article_added, dossierTitle);
        DossierView currentView = dossierView;
        if (currentView != null) {
            currentView.filterDossiers(string);
        }
    }

    /**
     * The subscription is not kept, so a load still running after releasePresenter carries on. Its
     * callbacks then find dossierView null and skip the view.
     */
    @Override
    public void loadBook(long docId) {
        bookService.loadTempBook(docId).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                DossierView currentView = dossierView;
                if (currentView != null) {
                    currentView.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public final void call() {
                DossierView currentView = dossierView;
                if (currentView != null) {
                    currentView.setMainActivityConnected(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<Book>() {
            @Override
            public final void call(Book book) {
                DossierPresenter dossierPresenter = DossierPresenter.this;
                dossierPresenter.book = book;
                DossierView currentView = dossierView;
                if (currentView != null) {
                    currentView.showDossierBook(book);
                }
            }
        }).subscribe(BookLoadNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                // Connection failures are dropped without a message; any other error is translated
                // with the app resources and shown.
                if (!(e instanceof ConnectException)) {
                    String message = ErrorHelper.translator.translate(e, resources);
                    DossierView currentView = dossierView;
                    if (currentView != null) {
                        currentView.showError(message);
                    }
                }
            }
        });
    }

    @Override
    public void createDossier(String dossierTitle) {
        dossierService.createDossier(dossierTitle);
        DossierView currentView = dossierView;
        if (currentView != null) {
            currentView.showDossierName(dossierTitle);
        }
        refreshDossiers();
    }

    @Override
    public void addDossier() {
        DossierView currentView = dossierView;
        if (currentView != null) {
            currentView.showAddDossierDialog();
        }
    }

    @Override
    public void loadDossiers() {
        refreshDossiers();
    }

    /**
     * getDossiers runs even with no view attached; only the display step is skipped.
     */
    private final void refreshDossiers() {
        List<Dossier> dossiers = dossierService.getDossiers();
        DossierView currentView = dossierView;
        if (currentView != null) {
            currentView.showDossiers(dossiers);
        }
    }

    /**
     * clearDossiers reaches the old view before the reference is dropped. A second call finds null
     * and does nothing.
     */
    @Override
    public void releasePresenter() {
        DossierView currentView = dossierView;
        if (currentView != null) {
            currentView.clearDossiers();
        }
        dossierView = null;
    }

    /**
     * Empty: the view is bound through attachDossierView and released through releasePresenter
     * instead.
     */
    @Override
    public void attachView() {

    }

    @Override
    public void detachView() {

    }

    /**
     * The field is set first, so anything the presenter does during showDossierDetail already
     * targets this view. Passing null throws NullPointerException at showDossierDetail, after
     * dossierView has already been set to null.
     */
    @Override
    public void attachDossierView(DossierView view) {
        dossierView = view;
        view.showDossierDetail();
    }
}
