/*
 * Loads the version history of one article and serves it to an article view. loadArticle fetches
 * the history for the id given to setArticleId. The first item becomes the current article and the
 * rest become older versions, whose diffs are formatted and sent to the view once the stream
 * completes. The current article's HTML is formatted on first display and cached until the next
 * load. Each attachView starts a fresh load, and releasePresenter cancels it and drops the view.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.service.PartsHistoryInteractor;
import com.ey.nleytaxlaw.history.contract.ArticleView;
import com.ey.nleytaxlaw.history.contract.CategoryView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.error.ErrorHelper;

import java.net.ConnectException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HistoryPresenter implements CategoryView {
    /**
     * First item of the latest history result, or null before any load or when the result was
     * empty.
     */
    private Article currentArticle;
    /**
     * Cache for the current article's formatted HTML; null means it has not yet been computed for
     * this load, or that there was no diff to format.
     */
    private String formattedHtml;
    /**
     * Handle of the running history load; loadArticle and releasePresenter unsubscribe it.
     */
    private rx.Subscription historySubscription;
    private final PartsHistoryInteractor historyService;
    private final Resources resources;
    private ArticleView view;

    /**
     * Set by setArticleId and read by attachView. It stays 0 until an article id is set.
     */
    private long articleId;
    /**
     * Every history item after the first; null until the first result arrives.
     */
    private List<? extends Article> articles;

    public HistoryPresenter(PartsHistoryInteractor historyService, Resources resources) {
        this.historyService = historyService;
        this.resources = resources;
    }

    /**
     * Static bridge that lets the completion callback in loadArticle run the private formatter.
     */
    public static final void access$formatArticleDiffs(HistoryPresenter $this) {
        $this.formatArticleDiffs();
    }

    public static final void access$publishArticles(HistoryPresenter $this) {
        $this.publishArticles();
    }

    /**
     * Replaces each older version's stored diff with the formatted page, so it must run once per
     * loaded list; running it again would wrap already formatted HTML.
     */
    private final void formatArticleDiffs() {
        if (this.articles != null) {
            for (Article article : this.articles) {
                String diffHtml = article.getDiffHtml();
                // Null diffs stay null, and buildArticleHtml receives null as the link text.
                article.setDiffHtml(diffHtml != null ? BookHtmlBuilder.Companion.buildArticleHtml(diffHtml, null, this.resources) : null);
            }
        }
    }

    /**
     * Example: after a load, formattedHtml is null. The first showCurrentVersion builds the page
     * from the diff and stores it, and later calls copy that stored value onto the article. If the
     * diff is null, the cache stays null and the check runs again next time.
     */
    private final void formatCurrentArticle() {
        // Computed on the first call after each load; later calls reuse the cached value.
        if (this.formattedHtml == null) {
            Article article = this.currentArticle;
            String diffHtml = article != null ? article.getDiffHtml() : null;
            this.formattedHtml = diffHtml != null ? BookHtmlBuilder.Companion.buildArticleHtml(diffHtml, null, this.resources) : null;
        }
        Article article2 = this.currentArticle;
        if (article2 != null) {
            article2.setFormattedHtml(this.formattedHtml);
        }
    }

    /**
     * Does nothing before the first result, while articles is still null; an empty list is still
     * sent to the view.
     */
    private final void publishArticles() {
        if (this.articles != null) {
            ArticleView view = this.view;
            if (view != null) {
                view.showArticleGroup(this.articles);
            }
        }
    }

    /**
     * Makes no request and only asks the view to clear the article it shows.
     */
    @Override // CategoryView
    public void showNextVersion() {
        ArticleView view = this.view;
        if (view != null) {
            view.clearArticle();
        }
    }

    /**
     * Does nothing when the last result was empty or nothing has loaded yet.
     */
    @Override // CategoryView
    public void showCurrentVersion() {
        Article it = this.currentArticle;
        if (it != null) {
            formatCurrentArticle();
            ArticleView view = this.view;
            if (view != null) {
                view.showArticle(it);
            }
        }
    }

    /**
     * Makes no request and only asks the view to hide the article.
     */
    @Override // CategoryView
    public void showPreviousVersion() {
        ArticleView view = this.view;
        if (view != null) {
            view.hideArticle();
        }
    }

    /**
     * Sends the older versions already loaded again, without fetching.
     */
    @Override // CategoryView
    public void showHistory() {
        publishArticles();
    }

    @Override // CategoryView
    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    @Override // CategoryView
    public void releasePresenter() {
        rx.Subscription historySubscription = this.historySubscription;
        if (historySubscription != null) {
            historySubscription.unsubscribe();
        }
        this.view = null;
    }

    @Override // CategoryView
    public void attachArticleView(ArticleView view) {
        this.view = view;
    }

    /**
     * Every attach reloads from the history service, so coming back to the screen fetches the
     * history again.
     */
    @Override // CategoryView
    public void attachView() {
        loadArticle(this.articleId);
        LoadingView loadingView = this.view;
        if (loadingView != null) {
            loadingView.dismissSnackbar();
        }
    }

    /**
     * Leaves a running load in place; it is cancelled by releasePresenter or replaced on the next
     * attachView.
     */
    @Override // CategoryView
    public void detachView() {
    }

    private final void loadArticle(long articleId) {
        // A load still running from an earlier attach is cancelled first, so releasePresenter
        // reaches the one that replaces it.
        if (this.historySubscription != null) {
            this.historySubscription.unsubscribe();
        }
        this.historySubscription = this.historyService.getPartsHistory(articleId).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = HistoryPresenter.this.view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public final void call() {
                LoadingView loadingView = HistoryPresenter.this.view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<List<? extends Article>>() {
            @Override
            public final void call(List<? extends Article> it) {
                HistoryPresenter historyPresenter = HistoryPresenter.this;
                // Example: for a result [A, B, C], currentArticle becomes A and articles becomes
                // [B, C]. For an empty list, currentArticle is null and articles is empty.
                // Resetting formattedHtml makes the new current article format again on its next
                // display.
                historyPresenter.currentArticle = CollectionsKt.firstOrNull(it);
                historyPresenter.formattedHtml = null;
                HistoryPresenter.this.articles = CollectionsKt.drop(it, 1);
            }
        }).doOnCompleted(new rx.functions.Action0() {
            @Override
            public final void call() {
                // doOnCompleted does not run on error, so a failed load leaves the older versions
                // unformatted and unpublished.
                HistoryPresenter.access$formatArticleDiffs(HistoryPresenter.this);
                HistoryPresenter.access$publishArticles(HistoryPresenter.this);
            }
        }).subscribe(HistoryArticlesNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // Connection failures end silently; other errors are translated and shown on the
                // view if one is attached.
                if (th instanceof ConnectException) {
                    return;
                }
                ErrorHelper.ErrorTranslator errorTranslator = ErrorHelper.translator;
                String errorMessage = errorTranslator.translate(th, HistoryPresenter.this.resources);
                LoadingView loadingView = HistoryPresenter.this.view;
                if (loadingView != null) {
                    loadingView.showError(errorMessage);
                }
            }
        });
    }
}
