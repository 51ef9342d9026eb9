package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the related-article look-up by document id (the ECLI of a link).
 */
public class RelatedArticleRequest {
    @SerializedName("documentId")
    private String documentId = null;

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
