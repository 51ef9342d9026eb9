package com.ey.nleytaxlaw.history.contract;

public interface SearchResultsView extends BaseView {
    void showResultCount(int resultCount);
    void showQuery(String query);
    void showEmptyResults();
    void clearResults();
    /**
     * Both range methods take a start and an end as long values, in that order.
     */
    void highlightRange(long start, long end);
    void selectRange(long start, long end);
    void scrollToResults();
    void attachArticleDetail(ArticleDetailView articleDetail);
}
