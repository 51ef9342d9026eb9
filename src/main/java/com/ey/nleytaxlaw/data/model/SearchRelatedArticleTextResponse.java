/*
 * Converts a cloud related-article search response into the app model. It wraps each
 * RelatedArticleResponse in a RelatedArticle and copies the server's result count. Getters return
 * the stored list itself, and setters replace it whole.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleSearchResponse;

import java.util.ArrayList;
import java.util.List;

public final class SearchRelatedArticleTextResponse {
    private int numberOfResults;
    private List<RelatedArticle> relatedArticles;

    public SearchRelatedArticleTextResponse(RelatedArticleSearchResponse response){
        List<RelatedArticle> relatedArticle = new ArrayList<>();
        // A null article list from the response makes this loop throw NullPointerException; an
        // empty list gives an empty relatedArticles.
        for(RelatedArticleResponse relatedArticleResponse : response.getRelatedArticleReponses()){
            relatedArticle.add(new RelatedArticle(relatedArticleResponse));
        }
        // The count is copied from the response rather than taken from relatedArticle.size(), so
        // it need not equal the number of wrapped articles.
        this.numberOfResults = response.getNumberOfResults();
        this.relatedArticles = relatedArticle;
    }

    public final int getNumberOfResults() {
        return numberOfResults;
    }

    public final List<RelatedArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public final void setNumberOfResults(int numberOfResults) {
        this.numberOfResults = numberOfResults;
    }

    public final void setRelatedArticles(List<RelatedArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
    }
}
