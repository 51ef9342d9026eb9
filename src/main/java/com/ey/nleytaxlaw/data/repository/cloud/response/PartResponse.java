/*
 * Gson maps each JSON key named in @SerializedName onto its field. Every field starts null and
 * stays null when its key is missing, so any getter can return null, the Boolean flags included.
 * The part's version arrives as a nested VersionResponse object, and its content comes both as
 * HTML and as plain text.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * Current version of a part (article). The shared fields carry the same keys as
 * PartHistoryResponse. The related B, J and G flags tell whether policy, jurisprudence or
 * delegated documents exist for the part.
 */
public class PartResponse {
    @SerializedName("id")
    private Long id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("filterSet")
    private String filterSet = null;

    /**
     * Nested object mapped through VersionResponse; its dates go through the DateTime adapter
     * registered on the Gson that AppComponent passes to Retrofit.
     */
    @SerializedName("version")
    private VersionResponse version = null;

    /**
     * HTML and text arrive separately, and either can be null on its own.
     */
    @SerializedName("html")
    private String html = null;

    @SerializedName("text")
    private String text = null;

    @SerializedName("linkAlias")
    private String linkAlias = null;

    @SerializedName("tableOfContentId")
    private Long tableOfContentId = null;

    @SerializedName("sequenceId")
    private Long sequenceId = null;

    /**
     * Boxed Boolean: a missing key gives null, not false.
     */
    @SerializedName("hasContent")
    private Boolean hasContent = null;

    @SerializedName("hasHistory")
    private Boolean hasHistory = null;

    @SerializedName("relatedBArticles")
    private Boolean relatedBArticles = null;

    @SerializedName("relatedJArticles")
    private Boolean relatedJArticles = null;

    @SerializedName("relatedGArticles")
    private Boolean relatedGArticles = null;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilterSet() {
        return filterSet;
    }

    public VersionResponse getVersion() {
        return version;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public String getLinkAlias() {
        return linkAlias;
    }

    public Long getTableOfContentId() {
        return tableOfContentId;
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    /**
     * The boxed value is returned as is; auto-unboxing a null into a boolean throws
     * NullPointerException.
     */
    public Boolean getHasContent() {
        return hasContent;
    }

    public Boolean getHasHistory() {
        return hasHistory;
    }

    /**
     * The three related flags below behave alike: null when absent, so check for null before
     * unboxing.
     */
    public Boolean getRelatedBArticles() {
        return relatedBArticles;
    }

    public Boolean getRelatedJArticles() {
        return relatedJArticles;
    }

    public Boolean getRelatedGArticles() {
        return relatedGArticles;
    }
}
