/*
 * Carries a related-article text search: the query string, the article type and the full-text
 * flag, set at construction and changeable through setters. Index has no setter and so stays 0,
 * and the result cap is a constant, so every instance asks for the first page of up to 200
 * results.
 */
package com.ey.nleytaxlaw.data.model;

public final class SearchRelatedArticleTextRequest {

    private String articleType;
    private int index;
    /**
     * Final and initialised in place, so this is the same for each instance and no setter can
     * change it.
     */
    private final int maxResults = 200;
    private String searchQuery;
    private boolean shouldSearchInFullText;

    public SearchRelatedArticleTextRequest(String searchQuery, String articleType, boolean shouldSearchInFullText) {
        this.shouldSearchInFullText = shouldSearchInFullText;
        this.searchQuery = searchQuery;
        this.articleType = articleType;
    }

    public final String getArticleType() {
        return articleType;
    }

    public final int getIndex() {
        return index;
    }

    public final int getMaxResults() {
        return maxResults;
    }

    public final String getSearchQuery() {
        return searchQuery;
    }

    public final boolean getShouldSearchInFullText() {
        return shouldSearchInFullText;
    }

    public final void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public final void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public final void setShouldSearchInFullText(boolean shouldSearchInFullText) {
        this.shouldSearchInFullText = shouldSearchInFullText;
    }


}
