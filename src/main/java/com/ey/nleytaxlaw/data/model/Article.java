/*
 * Holds one article of a book as the app uses it, built from either of two server responses. The
 * PartResponse constructor fills the content fields, including plain text, the table-of-contents
 * and sequence ids, and the five has-flags. The PartHistoryResponse constructor fills html plus
 * diffHtml and leaves text, sequenceId and every Boolean flag null. Both constructors require a
 * non-null id and title and wrap the response's version in a Version. After construction every
 * field can be replaced through its setter.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.PartResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.VersionResponse;

import kotlin.jvm.internal.Intrinsics;

public class Article {

    /**
     * Set only by the history constructor; it stays null for articles built from a PartResponse.
     */
    private String diffHtml;
    private String filterSet;
    /**
     * Neither constructor sets this, so it stays null until setFormattedHtml is called.
     */
    private String formattedHtml;
    /**
     * The flags are boxed Booleans and can be null, either because the response gave no value or
     * because the article came from a history response, so code that unboxes them must allow for
     * null.
     */
    private Boolean hasContent;
    private Boolean hasHistory;
    private Boolean hasRelatedBArticles;
    private Boolean hasRelatedGArticles;
    private Boolean hasRelatedJArticles;
    private String html;
    /**
     * A primitive, unlike tocId and sequenceId, because both constructors check the response id
     * for null before unboxing it.
     */
    private long id;
    private String linkAlias;
    private Long sequenceId;
    private String text;
    private String title;
    private Long tocId;
    private Version version;

    public final String getDiffHtml() {
        return diffHtml;
    }

    public final void setDiffHtml(String diffHtml) {
        this.diffHtml = diffHtml;
    }

    public final String getFilterSet() {
        return filterSet;
    }

    public final void setFilterSet(String filterSet) {
        this.filterSet = filterSet;
    }

    public final String getFormattedHtml() {
        return formattedHtml;
    }

    public final void setFormattedHtml(String formattedHtml) {
        this.formattedHtml = formattedHtml;
    }

    public final Boolean getHasContent() {
        return hasContent;
    }

    public final void setHasContent(Boolean hasContent) {
        this.hasContent = hasContent;
    }

    public final Boolean getHasHistory() {
        return hasHistory;
    }

    public final void setHasHistory(Boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public final Boolean getHasRelatedBArticles() {
        return hasRelatedBArticles;
    }

    public final void setHasRelatedBArticles(Boolean hasRelatedBArticles) {
        this.hasRelatedBArticles = hasRelatedBArticles;
    }

    public final Boolean getHasRelatedGArticles() {
        return hasRelatedGArticles;
    }

    public final void setHasRelatedGArticles(Boolean hasRelatedGArticles) {
        this.hasRelatedGArticles = hasRelatedGArticles;
    }

    public final Boolean getHasRelatedJArticles() {
        return hasRelatedJArticles;
    }

    public final void setHasRelatedJArticles(Boolean hasRelatedJArticles) {
        this.hasRelatedJArticles = hasRelatedJArticles;
    }

    public final String getHtml() {
        return html;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getLinkAlias() {
        return linkAlias;
    }

    public final void setLinkAlias(String linkAlias) {
        this.linkAlias = linkAlias;
    }

    public final Long getSequenceId() {
        return sequenceId;
    }

    public final void setSequenceId(Long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * This is the only setter in the class that rejects null, which keeps title non-null as the
     * constructors do.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final Long getTocId() {
        return tocId;
    }

    public final void setTocId(Long tocId) {
        this.tocId = tocId;
    }

    public final Version getVersion() {
        return version;
    }

    public final void setVersion(Version version) {
        this.version = version;
    }

    public Article(PartResponse partResponse) {
        Intrinsics.checkParameterIsNotNull(partResponse, "response");
        Long id = partResponse.getId();
        // The boxed id is checked before longValue is called, so a missing id fails here with a
        // message that names response.id rather than with a bare NullPointerException.
        Intrinsics.checkExpressionValueIsNotNull(id, "response.id");
        this.id = id.longValue();
        String title = partResponse.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "response.title");
        this.title = title;
        this.filterSet = partResponse.getFilterSet();
        VersionResponse versionResponse = partResponse.getVersion();
        this.version = new Version(versionResponse);
        this.html = partResponse.getHtml();
        this.text = partResponse.getText();
        this.linkAlias = partResponse.getLinkAlias();
        this.tocId = partResponse.getTableOfContentId();
        this.sequenceId = partResponse.getSequenceId();
        this.hasContent = partResponse.getHasContent();
        this.hasHistory = partResponse.getHasHistory();
        // Each flag is read from the response getter with the same letter, and the order of these
        // assignments has no effect.
        this.hasRelatedBArticles = partResponse.getRelatedBArticles();
        this.hasRelatedJArticles = partResponse.getRelatedJArticles();
        this.hasRelatedGArticles = partResponse.getRelatedGArticles();
    }

    /**
     * Builds an article for an earlier version of a part. On an article built this way,
     * getHasContent, getHasHistory, the three related-article flags, getText and getSequenceId all
     * return null.
     */
    public Article(PartHistoryResponse partHistoryResponse) {
        Intrinsics.checkParameterIsNotNull(partHistoryResponse, "response");
        Long id = partHistoryResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "response.id");
        this.id = id.longValue();
        String title = partHistoryResponse.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "response.title");
        this.title = title;
        this.filterSet = partHistoryResponse.getFilterSet();
        VersionResponse versionResponse = partHistoryResponse.getVersion();
        this.version = new Version(versionResponse);
        this.html = partHistoryResponse.getHtml();
        this.diffHtml = partHistoryResponse.getDiffHtml();
        this.linkAlias = partHistoryResponse.getLinkAlias();
        this.tocId = partHistoryResponse.getTableOfContentId();
    }
}
