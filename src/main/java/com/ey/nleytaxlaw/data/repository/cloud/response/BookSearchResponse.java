/*
 * Holds one search hit as a Gson-mapped value object. It has six nullable fields, each read from
 * and written to the JSON key named in its @SerializedName annotation. Chained setters that return
 * this and plain getters and setters act on the same fields. equals, hashCode and toString all
 * read those six fields, so two hits are equal only when every field matches, nulls included.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BookSearchResponse {
    /**
     * Every field starts null, and Gson leaves a field untouched when its key is absent, so a hit
     * missing a key keeps null there; check the boxed Long ids before unboxing them.
     */
    @SerializedName("bookId")
    private Long bookId = null;

    @SerializedName("bookTitle")
    private String bookTitle = null;

    @SerializedName("partId")
    private Long partId = null;

    @SerializedName("partPlainText")
    private String partPlainText = null;

    @SerializedName("partTitle")
    private String partTitle = null;

    @SerializedName("tocId")
    private Long tocId = null;

    /**
     * Each chained setter writes one field and returns this same instance, so new
     * BookSearchResponse().bookId(1L).partId(2L) fills a single object in place.
     */
    public BookSearchResponse bookId(Long bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookSearchResponse bookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
        return this;
    }

    public BookSearchResponse partId(Long partId) {
        this.partId = partId;
        return this;
    }

    public BookSearchResponse partPlainText(String partPlainText) {
        this.partPlainText = partPlainText;
        return this;
    }

    public BookSearchResponse partTitle(String partTitle) {
        this.partTitle = partTitle;
        return this;
    }

    public BookSearchResponse tocId(Long tocId) {
        this.tocId = tocId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a plain BookSearchResponse, which keeps equals symmetric.
        if (o == null || BookSearchResponse.class != o.getClass()) {
            return false;
        }
        BookSearchResponse _this = (BookSearchResponse) o;
        return
            Objects.equals(bookId, _this.bookId) &&
            Objects.equals(bookTitle, _this.bookTitle) &&
            Objects.equals(partId, _this.partId) &&
            Objects.equals(partPlainText, _this.partPlainText) &&
            Objects.equals(partTitle, _this.partTitle) &&
            Objects.equals(tocId, _this.tocId);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal hits share a hash; changing a
        // field after the object is used as a HashMap key changes its hash.
        return Objects.hash(
            bookId,
            bookTitle,
            partId,
            partPlainText,
            partTitle,
            tocId);
    }

    @Override
    public String toString() {
        return "class BookSearchResponse {\n" +
                "    bookId: " + toIndentedString(bookId) + "\n" +
                "    bookTitle: " + toIndentedString(bookTitle) + "\n" +
                "    partId: " + toIndentedString(partId) + "\n" +
                "    partPlainText: " + toIndentedString(partPlainText) + "\n" +
                "    partTitle: " + toIndentedString(partTitle) + "\n" +
                "    tocId: " + toIndentedString(tocId) + "\n" +
                "}";
    }

    /**
     * Shifts every line after the first four spaces right so a multi-line value sits under its
     * label, for example "a\nb" becomes "a\n    b"; null prints as the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Long getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public Long getPartId() {
        return partId;
    }

    public String getPartPlainText() {
        return partPlainText;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public Long getTocId() {
        return tocId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setPartId(Long partId) {
        this.partId = partId;
    }

    public void setPartPlainText(String partPlainText) {
        this.partPlainText = partPlainText;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public void setTocId(Long tocId) {
        this.tocId = tocId;
    }
}
