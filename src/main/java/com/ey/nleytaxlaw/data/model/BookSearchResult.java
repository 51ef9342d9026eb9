package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchResponse;

import e.k.c.h_2;

import java.io.Serializable;

/**
 * One search hit: a book plus the matching part inside it. Every field is a primitive or a String,
 * which keeps the Serializable form simple.
 */
public final class BookSearchResult implements Serializable {

    private long articleId;
    private String articlePlainText;
    private String articleTitle;
    private long id;
    private String title;
    private long tocId;

    public final long getArticleId() {
        return articleId;
    }

    public final String getArticlePlainText() {
        return articlePlainText;
    }

    public final String getArticleTitle() {
        return articleTitle;
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final long getTocId() {
        return tocId;
    }

    public final void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public final void setArticlePlainText(String articlePlainText) {
        h_2.b(articlePlainText, "<set-?>");
        this.articlePlainText = articlePlainText;
    }

    public final void setArticleTitle(String articleTitle) {
        h_2.b(articleTitle, "<set-?>");
        this.articleTitle = articleTitle;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        h_2.b(title, "<set-?>");
        this.title = title;
    }

    public final void setTocId(long tocId) {
        this.tocId = tocId;
    }

    /**
     * Response names are mapped to local ones: bookId and bookTitle become id and title, and the
     * part fields become the article fields. A null bookId, partId or tocId ends construction with
     * an exception, because each one is unboxed with longValue().
     */
    public BookSearchResult(BookSearchResponse bookSearchResponse) {
        h_2.b(bookSearchResponse, "response");
        Long bookId = bookSearchResponse.getBookId();
        h_2.a((Object) bookId, "response.bookId");
        this.id = bookId.longValue();
        String bookTitle = bookSearchResponse.getBookTitle();
        h_2.a((Object) bookTitle, "response.bookTitle");
        this.title = bookTitle;
        Long partId = bookSearchResponse.getPartId();
        h_2.a((Object) partId, "response.partId");
        this.articleId = partId.longValue();
        String partPlainText = bookSearchResponse.getPartPlainText();
        h_2.a((Object) partPlainText, "response.partPlainText");
        this.articlePlainText = partPlainText;
        String partTitle = bookSearchResponse.getPartTitle();
        h_2.a((Object) partTitle, "response.partTitle");
        this.articleTitle = partTitle;
        Long tocId = bookSearchResponse.getTocId();
        h_2.a((Object) tocId, "response.tocId");
        this.tocId = tocId.longValue();
    }
}
