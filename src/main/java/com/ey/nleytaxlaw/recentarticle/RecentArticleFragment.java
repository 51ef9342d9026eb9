/*
 * Shows recent articles in a RecyclerView and an article's HTML in a web view, acting as the view
 * for two injected presenters. onCreate injects them; onViewCreated builds the list and the web
 * view touch listener, binds both presenters and requests the articles; onActivityCreated restores
 * the page. Presenter callbacks such as showArticleList and showFooterStatus either draw here or,
 * depending on App.isTablet(), open other screens through MainActivity. onStart rebinds and
 * attaches or detaches both presenters' views by connectivity, onPause stops the detail presenter,
 * and onStop releases both. Reading a presenter or the adapter before it is set throws an
 * uninitialized-property exception.
 */
package com.ey.nleytaxlaw.recentarticle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.reading.model.RecentArticle;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.ArticleDetailView;
import com.ey.nleytaxlaw.history.contract.BaseView;
import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.ReaderFooterView;
import com.ey.nleytaxlaw.history.contract.SearchResultsView;
import com.ey.nleytaxlaw.ui.adapter.RecentArticleAdapter;
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;
import com.ey.nleytaxlaw.article.ArticleDetailFragment;
import com.ey.nleytaxlaw.article.ArticleFragment;
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient;
import com.ey.nleytaxlaw.navigation.SimpleNameKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

/**
 * Implements both view contracts so that bindPresenters can hand this one instance to the
 * recent-article presenter as an ArticleDetailView and to the detail presenter as a
 * ReaderFooterView.
 */
public final class RecentArticleFragment extends ConnectivityFragment implements ArticleDetailView, ReaderFooterView {

    /**
     * Filled by RecentArticleMembersInjector from onCreate(). Every lifecycle override below reads it
     * unchecked.
     */
    public BookStartView articleDetailPresenter;

    /**
     * Set by injection in onCreate. getRecentArticlePresenter and the explicit null checks below
     * throw an uninitialized-property exception while it is still null.
     */
    public SearchResultsView recentArticlePresenter;

    /**
     * Created in setupRecyclerView during onViewCreated, so a showArticleList call that arrives
     * earlier throws instead of updating the list.
     */
    public RecentArticleAdapter recentArticlesAdapter;

    /**
     * Assigned only in the tablet branch of showArticleBook. While it is null, setFooterRange
     * ignores its call.
     */
    private Book selectedBook;

    /**
     * Section id stored together with selectedBook. showFooterBook reuses it, so before any tablet
     * selection it passes the default 0.
     */
    private long selectedPosition;

    /**
     * Attaches this fragment to the recent-article presenter first and to the detail presenter
     * second. If the recent-article presenter is missing, nothing is attached. A missing detail
     * presenter throws only after the first attach has already happened.
     */
    private final void bindPresenters() {
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            recentArticlePresenter.attachArticleDetail(this);
            BookStartView articleDetailPresenter = this.articleDetailPresenter;
            if (articleDetailPresenter != null) {
                articleDetailPresenter.attachReaderFooter(this);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                // The Kotlin helper always throws; throw null only tells Java that this branch
                // cannot fall through.
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    /**
     * Needs the inflated view, because rv_recent_articles is found through the view cache. A new
     * adapter replaces any earlier one and gets the click listener. It is then set on a list with
     * fixed size, a vertical LinearLayoutManager and vertical dividers.
     */
    private final void setupRecyclerView() {
        this.recentArticlesAdapter = new RecentArticleAdapter();
        RecentArticleAdapter recentArticleAdapter = this.recentArticlesAdapter;
        if (recentArticleAdapter != null) {
            // Click handler for a recent article; the presenter call depends on connectivity.
            final class ArticleClickListener extends Lambda implements Function2 {
                ArticleClickListener() {
                    // Arity 2: invoke receives two boxed Numbers, which are unboxed below into
                    // bookId and tocId.
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    openArticle(((Number) p1).longValue(), ((Number) p2).longValue());
                    // Function2 must return an object; Unit.INSTANCE is Kotlin's value for no
                    // result.
                    return Unit.INSTANCE;
                }

                public final void openArticle(long bookId, long tocId) {
                    // Connectivity is read at click time, not when the listener is created, so the
                    // same listener switches between online and downloaded articles.
                    if (RecentArticleFragment.this.isConnected()) {
                        RecentArticleFragment.this.getRecentArticlePresenter().openArticle(bookId, tocId);
                    } else {
                        RecentArticleFragment.this.getRecentArticlePresenter().openDownloadedArticle(bookId, tocId);
                    }
                }
            }

            recentArticleAdapter.setClickListener(new ArticleClickListener());
            ((RecyclerView) _$_findCachedViewById(ResourceIds.rv_recent_articles)).setHasFixedSize(true);
            RecyclerView rv_recent_articles = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_recent_articles);
            // Fails fast when the layout lacks rv_recent_articles or there is no root view yet;
            // these are the two cases where the cache lookup returns null.
            Intrinsics.checkExpressionValueIsNotNull(rv_recent_articles, "rv_recent_articles");
            RecentArticleFragment rArticleListFragment = this;
            rv_recent_articles.setLayoutManager(new LinearLayoutManager(rArticleListFragment.getContext()));
            ((RecyclerView) _$_findCachedViewById(ResourceIds.rv_recent_articles)).addItemDecoration(new DividerItemDecoration(rArticleListFragment.getContext(), DividerItemDecoration.VERTICAL));
            RecyclerView rv_recent_articles2 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_recent_articles);
            Intrinsics.checkExpressionValueIsNotNull(rv_recent_articles2, "rv_recent_articles");
            recentArticleAdapter = this.recentArticlesAdapter;
            if (recentArticleAdapter != null) {
                rv_recent_articles2.setAdapter(recentArticleAdapter);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlesAdapter");
        throw null;
    }

    /**
     * Installs the listener only if wv_recent_article is found. Returning false from onTouch
     * leaves every event unconsumed, so the web view still scrolls and handles taps while the
     * presenter records the position.
     */
    private final void setupWebViewTouchListener() {
        // Reports the web view's scroll position to the presenter on every touch.
        final class WebViewTouchListener implements View.OnTouchListener {
            WebViewTouchListener() {
            }

            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // getRecentArticlePresenter returns recentArticlePresenter, or throws if it was
                // never injected.
                SearchResultsView recentArticlePresenter = RecentArticleFragment.this.getRecentArticlePresenter();
                WebView wv_recent_article = (WebView) RecentArticleFragment.this._$_findCachedViewById(ResourceIds.wv_recent_article);
                Integer scrollY;
                if (wv_recent_article != null) {
                    scrollY = wv_recent_article.getScrollY();
                } else {
                    scrollY = null;
                }
                // A web view that is missing at touch time surfaces as a NullPointerException
                // rather than a skipped save.
                if (scrollY == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                recentArticlePresenter.saveScrollPosition(scrollY.intValue());
                return false;
            }
        }

        WebView wv_recent_article = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
        if (wv_recent_article != null) {
            wv_recent_article.setOnTouchListener(new WebViewTouchListener());
        }
    }

    private final void setSelectedBook(Book book, long sectionId) {
        this.selectedBook = book;
        this.selectedPosition = sectionId;
    }

    /**
     * Maps view ids to the View found for each. It is created on the first lookup in
     * _$_findCachedViewById and emptied by clearFindViewByIdCache from onDestroyView.
     */
    private HashMap viewCache;

    public final SearchResultsView getRecentArticlePresenter() {
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            return recentArticlePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflateView = inflater.inflate(com.EY.nleytaxlaw.R.layout.fragment_recent_article, container, false);
        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // restorePage runs after the superclass step and needs the presenters already injected.
        super.onActivityCreated(savedInstanceState);
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
            throw null;
        }
        recentArticlePresenter.restorePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before onCreateView, so the presenters are present by the
        // time onViewCreated binds them.
        App.getComponent().inject(this);
    }

    @Override
    public void showArticleList(List<RecentArticle> listOfRecentArticles) {
        Intrinsics.checkParameterIsNotNull(listOfRecentArticles, "listOfRecentArticles");
        // An empty list shows the placeholder and a non-empty list hides it. The adapter gets the
        // list in both cases.
        if (listOfRecentArticles.isEmpty()) {
            TextView tv_no_recent_articles = (TextView) _$_findCachedViewById(ResourceIds.tv_no_recent_articles);
            Intrinsics.checkExpressionValueIsNotNull(tv_no_recent_articles, "tv_no_recent_articles");
            tv_no_recent_articles.setVisibility(View.VISIBLE);
        } else {
            TextView tv_no_recent_articles2 = (TextView) _$_findCachedViewById(ResourceIds.tv_no_recent_articles);
            Intrinsics.checkExpressionValueIsNotNull(tv_no_recent_articles2, "tv_no_recent_articles");
            tv_no_recent_articles2.setVisibility(View.GONE);
        }
        RecentArticleAdapter recentArticleAdapter = this.recentArticlesAdapter;
        if (recentArticleAdapter != null) {
            recentArticleAdapter.updateRecentArticles(listOfRecentArticles);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recentArticlesAdapter");
            throw null;
        }
    }

    @Override
    public void onStop() {
        // Releases the recent-article presenter before the detail presenter. If the detail
        // presenter is missing, the first one has already been released when the exception is
        // thrown.
        super.onStop();
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            recentArticlePresenter.releasePresenter();
            BookStartView articleDetailPresenter = this.articleDetailPresenter;
            if (articleDetailPresenter != null) {
                articleDetailPresenter.releasePresenter();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the toolbar shows the recent title each time
        // this fragment returns to the foreground.
        getMainActivity().setActionBarTitleRes(com.EY.nleytaxlaw.R.string.toolbar_recent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop finishes both presenters, so a restart binds them again.
        bindPresenters();
        // When connected, showLoading calls attachView on both presenters; when offline,
        // hideLoading calls detachView on both.
        if (isConnected()) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the detail presenter is told to stop here; the recent-article presenter is not
        // released until onStop.
        BookStartView articleDetailPresenter = this.articleDetailPresenter;
        if (articleDetailPresenter != null) {
            articleDetailPresenter.onStop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupWebViewTouchListener();
        bindPresenters();
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            recentArticlePresenter.loadRecentArticles();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public void showArticleBook(Book book, long sectionId) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        if (App.isTablet()) {
            setSelectedBook(book, sectionId);
            BookStartView articleDetailPresenter = this.articleDetailPresenter;
            if (articleDetailPresenter != null) {
                articleDetailPresenter.showBook(book, sectionId, null, Boolean.valueOf(true));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                throw null;
            }
        }
        ArticleDetailFragment.show(getMainActivity(), book.getId(), sectionId, null);
    }

    @Override
    public void showFooterStatus(String html, long scrollTarget, boolean isNavigation) {
        Intrinsics.checkParameterIsNotNull(html, "html");
        SearchResultsView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            recentArticlePresenter.cacheHtml(html);
            WebView wv_recent_article = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
            if (wv_recent_article != null) {
                WebSettings settings = wv_recent_article.getSettings();
                if (settings != null) {
                    settings.setJavaScriptEnabled(true);
                }
            }
            WebView wv_recent_article2 = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
            if (wv_recent_article2 != null) {
                wv_recent_article2.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            }
            WebView wv_recent_article3 = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
            if (wv_recent_article3 != null) {
                BookStartView articleDetailPresenter = this.articleDetailPresenter;
                if (articleDetailPresenter != null) {
                    wv_recent_article3.setWebViewClient(new ArticleWebViewClient(scrollTarget, articleDetailPresenter) {});
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public void setFooterRange(long sequenceId, long articleId) {
        Book book = this.selectedBook;
        if (book != null) {
            long id = book.getId();
            ArticleActionsFragment.Companion.launch(getMainActivity(), sequenceId, articleId, id);
        }
    }

    @Override
    public void setFooterText(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void showFooterArticle(String title, String html, String linkText) {
        // Fully qualified because the imported ArticleDetailFragment is a different class, from
        // the article package.
        com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion.show(getMainActivity(), title, html, linkText);
    }

    @Override
    public void hideLoading() {
        BaseView presenter = this.recentArticlePresenter;
        if (presenter != null) {
            presenter.detachView();
            presenter = this.articleDetailPresenter;
            if (presenter != null) {
                presenter.detachView();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public void showArticleDetailAtPosition(String html, int position, boolean isBookMarked) {
        Intrinsics.checkParameterIsNotNull(html, "html");
        // Same load steps as showFooterStatus, but with no scroll target and no HTML caching, and a
        // scroll to position once the page has loaded and has its height.
        WebView wv_recent_article = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
        if (wv_recent_article != null) {
            WebSettings settings = wv_recent_article.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }
        }
        WebView wv_recent_article2 = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
        if (wv_recent_article2 != null) {
            wv_recent_article2.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }
        WebView wv_recent_article3 = (WebView) _$_findCachedViewById(ResourceIds.wv_recent_article);
        if (wv_recent_article3 != null) {
            BookStartView articleDetailPresenter = this.articleDetailPresenter;
            if (articleDetailPresenter != null) {
                // Passing null as the scroll target leaves positioning to the onPageFinished
                // override below.
                wv_recent_article3.setWebViewClient(new ArticleWebViewClient(null, articleDetailPresenter) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // position is captured from this call, so each load scrolls to the offset
                        // it was given. super runs first so that ArticleWebViewClient completes
                        // its own handling.
                        view.setScrollY(position);
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                throw null;
            }
        }
    }

    @Override
    public void showFooterProgress(Book book, long tocId, long setId, long relatedFilterId) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        if (App.isTablet()) {
            // Two-pane mode opens ArticleFragment with title, filter and set; single pane opens
            // ArticleDetailFragment with only the ids.
            ArticleFragment.ArticleFragmentCompanion.open(getMainActivity(), book.getId(), tocId, book.getTitle(), relatedFilterId, setId);
        } else {
            ArticleDetailFragment.show(getMainActivity(), book.getId(), tocId, null);
        }
    }

    @Override
    public void showFooterBook(Book book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        BookStartView articleDetailPresenter = this.articleDetailPresenter;
        if (articleDetailPresenter != null) {
            // The fourth argument is the default, false; the null third argument is passed
            // explicitly.
            articleDetailPresenter.showBook(book, selectedPosition, null, Boolean.valueOf(false));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
            throw null;
        }
    }

    @Override
    public void showLoading() {
        BaseView recentArticlePresenter = this.recentArticlePresenter;
        if (recentArticlePresenter != null) {
            recentArticlePresenter.attachView();
            recentArticlePresenter = this.articleDetailPresenter;
            if (recentArticlePresenter != null) {
                recentArticlePresenter.attachView();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("articleDetailPresenter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentArticlePresenter");
        throw null;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap _$_findViewCache = viewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Finds a view by id once per view lifetime: the first request searches the root view and
     * stores the result, and later requests return the stored View. Without a root view it returns
     * null and stores nothing. A lookup that finds nothing stores null, which counts as a miss, so
     * that id is searched again on the next call. Example: two calls for rv_recent_articles run
     * findViewById once.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Holds the static show entry point. The public constructor taking DefaultConstructorMarker
     * lets the static field below build it while the no-argument constructor stays private.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void show(MainActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Each call creates a new fragment instance and passes a tag from simpleNameOf applied
            // to this companion.
            activity.showFragment(new RecentArticleFragment(), false, SimpleNameKt.simpleNameOf(this));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
