package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, so a missing key reads as no results. numberOfResults is the server's
 * total, not counted from the list.
 */
public class RelatedArticleSearchResponse {
    @SerializedName("relatedArticleReponses")
    private List<RelatedArticleResponse> relatedArticleReponses = new ArrayList<>();

    @SerializedName("numberOfResults")
    private Integer numberOfResults = null;

    public List<RelatedArticleResponse> getRelatedArticleReponses() {
        return relatedArticleReponses;
    }

    public Integer getNumberOfResults() {
        return numberOfResults;
    }
}
