/*
 * Holds one part record with eleven nullable fields: eight strings, two Long ids and a nested
 * VersionResponse, each mapped from the JSON key in its annotation. Chained setters, plain setters
 * and getters all act on the same fields. equals, hashCode and toString cover all eleven, so two
 * records are equal only when every field matches, including both HTML strings and the version.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PartHistoryResponse {
    @SerializedName("abbrev")
    private String abbrev = null;

    @SerializedName("anchor")
    private String anchor = null;

    @SerializedName("crc")
    private String crc = null;

    /**
     * diffHtml and html are independent fields, and nothing here derives one from the other or
     * checks their content.
     */
    @SerializedName("diffHtml")
    private String diffHtml = null;

    @SerializedName("filterSet")
    private String filterSet = null;

    @SerializedName("html")
    private String html = null;

    /**
     * Both Long ids stay null when absent from the JSON, so check them before unboxing.
     */
    @SerializedName("id")
    private Long id = null;

    @SerializedName("linkAlias")
    private String linkAlias = null;

    @SerializedName("tableOfContentId")
    private Long tableOfContentId = null;

    @SerializedName("title")
    private String title = null;

    /**
     * Compared and hashed through VersionResponse's own equals and hashCode, so record equality
     * depends on that type's definitions.
     */
    @SerializedName("version")
    private VersionResponse version = null;

    /**
     * Each chained setter overwrites one field and returns this, so new
     * PartHistoryResponse().id(5L).title("x") builds one record in a single expression.
     */
    public PartHistoryResponse abbrev(String abbrev) {
        this.abbrev = abbrev;
        return this;
    }

    public PartHistoryResponse anchor(String anchor) {
        this.anchor = anchor;
        return this;
    }

    public PartHistoryResponse crc(String crc) {
        this.crc = crc;
        return this;
    }

    public PartHistoryResponse diffHtml(String diffHtml) {
        this.diffHtml = diffHtml;
        return this;
    }

    public PartHistoryResponse filterSet(String filterSet) {
        this.filterSet = filterSet;
        return this;
    }

    public PartHistoryResponse html(String html) {
        this.html = html;
        return this;
    }

    public PartHistoryResponse id(Long id) {
        this.id = id;
        return this;
    }

    public PartHistoryResponse linkAlias(String linkAlias) {
        this.linkAlias = linkAlias;
        return this;
    }

    public PartHistoryResponse tableOfContentId(Long tableOfContentId) {
        this.tableOfContentId = tableOfContentId;
        return this;
    }

    public PartHistoryResponse title(String title) {
        this.title = title;
        return this;
    }

    public PartHistoryResponse version(VersionResponse version) {
        this.version = version;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requiring the exact class means a subclass instance never equals a plain
        // PartHistoryResponse.
        if (o == null || PartHistoryResponse.class != o.getClass()) {
            return false;
        }
        PartHistoryResponse _this = (PartHistoryResponse) o;
        // Fields are compared in declaration order and the && chain stops at the first mismatch,
        // so two records differing only in id still compare both HTML strings before reaching id.
        return
            Objects.equals(abbrev, _this.abbrev) &&
            Objects.equals(anchor, _this.anchor) &&
            Objects.equals(crc, _this.crc) &&
            Objects.equals(diffHtml, _this.diffHtml) &&
            Objects.equals(filterSet, _this.filterSet) &&
            Objects.equals(html, _this.html) &&
            Objects.equals(id, _this.id) &&
            Objects.equals(linkAlias, _this.linkAlias) &&
            Objects.equals(tableOfContentId, _this.tableOfContentId) &&
            Objects.equals(title, _this.title) &&
            Objects.equals(version, _this.version);
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals; String caches its own hash, so repeated calls on
        // one record do not rescan the HTML text.
        return Objects.hash(
            abbrev,
            anchor,
            crc,
            diffHtml,
            filterSet,
            html,
            id,
            linkAlias,
            tableOfContentId,
            title,
            version);
    }

    @Override
    public String toString() {
        // Prints every field, including the full html and diffHtml text, so this output grows with
        // the size of those strings.
        return "class PartHistoryResponse {\n" +
                "    abbrev: " + toIndentedString(abbrev) + "\n" +
                "    anchor: " + toIndentedString(anchor) + "\n" +
                "    crc: " + toIndentedString(crc) + "\n" +
                "    diffHtml: " + toIndentedString(diffHtml) + "\n" +
                "    filterSet: " + toIndentedString(filterSet) + "\n" +
                "    html: " + toIndentedString(html) + "\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    linkAlias: " + toIndentedString(linkAlias) + "\n" +
                "    tableOfContentId: " + toIndentedString(tableOfContentId) + "\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    version: " + toIndentedString(version) + "\n" +
                "}";
    }

    /**
     * Indents each line of multi-line values such as html or the nested version's text by four
     * extra spaces, so "<p>\n</p>" prints as "<p>\n    </p>".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getAbbrev() {
        return abbrev;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getCrc() {
        return crc;
    }

    public String getDiffHtml() {
        return diffHtml;
    }

    public String getFilterSet() {
        return filterSet;
    }

    public String getHtml() {
        return html;
    }

    public Long getId() {
        return id;
    }

    public String getLinkAlias() {
        return linkAlias;
    }

    public Long getTableOfContentId() {
        return tableOfContentId;
    }

    public String getTitle() {
        return title;
    }

    public VersionResponse getVersion() {
        return version;
    }

    public void setAbbrev(String abbrev) {
        this.abbrev = abbrev;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setDiffHtml(String diffHtml) {
        this.diffHtml = diffHtml;
    }

    public void setFilterSet(String filterSet) {
        this.filterSet = filterSet;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLinkAlias(String linkAlias) {
        this.linkAlias = linkAlias;
    }

    public void setTableOfContentId(Long tableOfContentId) {
        this.tableOfContentId = tableOfContentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the given reference as is, so a VersionResponse passed in stays shared with the
     * caller.
     */
    public void setVersion(VersionResponse version) {
        this.version = version;
    }
}
