/*
 * Holds a related article copied field by field from a RelatedArticleResponse, with the response's
 * full text stored as html and its document date stored as date. Only the author is checked for
 * null on the way in, and its setter keeps that rule; every other value may be null.
 * getDateFormatted prints the date through a day-month-year formatter created in the constructor.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class RelatedArticle {

    private String abstractText;
    private String author;
    private DateTime date;
    private String documentId;
    private String html;
    private Long id;
    private String linkText;
    private String plainText;
    private String title;
    private String type;

    /**
     * Created once per instance in the constructor and never replaced, so every getDateFormatted
     * call on this object reuses it.
     */
    private final DateTimeFormatter dtf;

    public final String getAbstractText() {
        return abstractText;
    }

    public final String getAuthor() {
        return author;
    }

    public final DateTime getDate() {
        return date;
    }

    /**
     * Formats date as a two-digit day, a two-digit month and a four-digit year, joined by hyphens.
     */
    public final String getDateFormatted() {
        String print = this.dtf.print(date);
        Intrinsics.checkExpressionValueIsNotNull(print, "dtf.print(date)");
        return print;
    }

    public final String getDocumentId() {
        return documentId;
    }

    public final String getHtml() {
        return html;
    }

    public final Long getId() {
        return id;
    }

    public final String getLinkText() {
        return linkText;
    }

    public final String getPlainText() {
        return plainText;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public final void setAuthor(String author) {
        Intrinsics.checkParameterIsNotNull(author, "<set-?>");
        this.author = author;
    }

    public final void setDate(DateTime date) {
        this.date = date;
    }

    public final void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public final void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public RelatedArticle(RelatedArticleResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // id and title are copied without checks, so either may be null.
        this.id = response.getId();
        this.title = response.getTitle();
        String author = response.getAuthor();
        Intrinsics.checkExpressionValueIsNotNull(author, "response.author");
        this.author = author;
        this.documentId = response.getDocumentId();
        this.date = response.getDocumentDate();
        this.abstractText = response.getAbstractText();
        // The response's full text becomes html, which is what getHtml returns.
        this.html = response.getFullText();
        this.linkText = response.getLinkText();
        this.plainText = response.getPlainText();
        this.type = response.getType();
        // The formatter is assigned last; because the field is final, every constructor must
        // assign it.
        this.dtf = DateTimeFormat.forPattern("dd-MM-yyyy");
    }
}
