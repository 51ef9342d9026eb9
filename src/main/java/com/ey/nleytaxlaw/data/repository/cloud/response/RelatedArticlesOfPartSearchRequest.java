/*
 * Gson body for searching a part's related articles. It has no setters: the constructor fills all
 * five fields once from a SearchRelatedArticleTextRequest.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.ey.nleytaxlaw.data.model.SearchRelatedArticleTextRequest;
import com.google.gson.annotations.SerializedName;

public class RelatedArticlesOfPartSearchRequest {
    @SerializedName("articleType")
    private String articleType = null;

    @SerializedName("index")
    private Integer index = null;

    @SerializedName("maxResults")
    private Integer maxResults = null;

    @SerializedName("searchQuery")
    private String searchQuery = null;

    @SerializedName("shouldSearchInFullText")
    private Boolean shouldSearchInFullText = null;

    /**
     * Copies the five fields of the search request, boxing the primitives, so index, maxResults
     * and shouldSearchInFullText are never null afterwards.
     */
    public RelatedArticlesOfPartSearchRequest(SearchRelatedArticleTextRequest searchRelatedArticleTextRequest) {
        this.articleType = searchRelatedArticleTextRequest.getArticleType();
        // A null argument throws NullPointerException at the first getter call.
        this.index = searchRelatedArticleTextRequest.getIndex();
        this.maxResults = searchRelatedArticleTextRequest.getMaxResults();
        this.searchQuery = searchRelatedArticleTextRequest.getSearchQuery();
        this.shouldSearchInFullText = searchRelatedArticleTextRequest.getShouldSearchInFullText();
    }
}
