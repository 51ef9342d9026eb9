/*
 * Holds one book search hit: the book's id and title, the matching part stored as article id,
 * title and plain text, and the table-of-contents id. The constructor copies these six values from
 * a BookSearchResponse, fails with an exception if any of them is null, and unboxes the three ids
 * into primitives. It is Serializable, and every field is a long or a String.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BookSearchResult implements Serializable {

    /**
     * The response calls these values part id, part title and part plain text; here they become
     * the article fields.
     */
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

    /**
     * The String setters reject null, as the constructor's checks do, so the String fields stay
     * non-null after construction.
     */
    public final void setArticlePlainText(String articlePlainText) {
        Intrinsics.checkParameterIsNotNull(articlePlainText, "<set-?>");
        this.articlePlainText = articlePlainText;
    }

    public final void setArticleTitle(String articleTitle) {
        Intrinsics.checkParameterIsNotNull(articleTitle, "<set-?>");
        this.articleTitle = articleTitle;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setTocId(long tocId) {
        this.tocId = tocId;
    }

    public BookSearchResult(BookSearchResponse bookSearchResponse) {
        Intrinsics.checkParameterIsNotNull(bookSearchResponse, "response");
        // Each boxed value is checked before use, so a search hit that lacks any of the six values
        // fails here instead of producing a half-filled result.
        Long bookId = bookSearchResponse.getBookId();
        Intrinsics.checkExpressionValueIsNotNull(bookId, "response.bookId");
        this.id = bookId.longValue();
        String bookTitle = bookSearchResponse.getBookTitle();
        Intrinsics.checkExpressionValueIsNotNull(bookTitle, "response.bookTitle");
        this.title = bookTitle;
        Long partId = bookSearchResponse.getPartId();
        Intrinsics.checkExpressionValueIsNotNull(partId, "response.partId");
        this.articleId = partId.longValue();
        String partPlainText = bookSearchResponse.getPartPlainText();
        Intrinsics.checkExpressionValueIsNotNull(partPlainText, "response.partPlainText");
        this.articlePlainText = partPlainText;
        String partTitle = bookSearchResponse.getPartTitle();
        Intrinsics.checkExpressionValueIsNotNull(partTitle, "response.partTitle");
        this.articleTitle = partTitle;
        Long tocId = bookSearchResponse.getTocId();
        Intrinsics.checkExpressionValueIsNotNull(tocId, "response.tocId");
        this.tocId = tocId.longValue();
    }
}
