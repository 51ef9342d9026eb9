/*
 * Gson fills each field from the JSON key of the same name. A missing key leaves the field null,
 * and the getters return it unchanged. The document's text comes in three forms, abstract, full
 * and plain, plus a separate link text.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * One external document (jurisprudence, policy or delegated rule) linked to an article. Every field
 * starts null.
 */
public class RelatedArticleResponse {
    @SerializedName("id")
    private Long id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("author")
    private String author = null;

    @SerializedName("documentId")
    private String documentId = null;

    /**
     * Parsed by the DateTime adapter that AppComponent registers; through nullSafe(), a JSON null
     * stays null.
     */
    @SerializedName("documentDate")
    private DateTime documentDate = null;

    @SerializedName("abstractText")
    private String abstractText = null;

    /**
     * The full text can be null even when the abstract is present, and the reverse; each key is
     * read on its own.
     */
    @SerializedName("fullText")
    private String fullText = null;

    @SerializedName("linkText")
    private String linkText = null;

    @SerializedName("plainText")
    private String plainText = null;

    @SerializedName("type")
    private String type = null;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDocumentId() {
        return documentId;
    }

    public DateTime getDocumentDate() {
        return documentDate;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public String getFullText() {
        return fullText;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getPlainText() {
        return plainText;
    }

    public String getType() {
        return type;
    }
}
