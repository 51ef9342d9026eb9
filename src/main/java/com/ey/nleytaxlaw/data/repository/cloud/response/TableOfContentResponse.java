/*
 * Gson-mapped node of a book's table of contents. All five fields start null, so a missing key
 * gives null from its getter.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a book's table of contents, with the part (article) it heads.
 */
public class TableOfContentResponse {
    @SerializedName("id")
    private Long id = null;

    /**
     * Kept as received; nothing here sorts by it.
     */
    @SerializedName("sortOrder")
    private Long sortOrder = null;

    @SerializedName("nodeTitle")
    private String nodeTitle = null;

    @SerializedName("hasPartWithContent")
    private Boolean hasPartWithContent = null;

    /**
     * Nested PartResponse; null when the node carries no part key.
     */
    @SerializedName("part")
    private PartResponse part = null;

    public Long getId() {
        return id;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public Boolean getHasPartWithContent() {
        return hasPartWithContent;
    }

    public PartResponse getPart() {
        return part;
    }
}
