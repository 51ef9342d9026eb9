package com.ey.nleytaxlaw.history.contract;

public interface SearchResultsView extends BaseView {
    void saveScrollPosition(int scrollY);
    void cacheHtml(String html);
    void restorePage();
    void releasePresenter();
    /**
     * Both open methods take the book id and then the toc id.
     */
    void openArticle(long bookId, long tocId);
    void openDownloadedArticle(long bookId, long tocId);
    void loadRecentArticles();
    void attachArticleDetail(ArticleDetailView articleDetail);
}
