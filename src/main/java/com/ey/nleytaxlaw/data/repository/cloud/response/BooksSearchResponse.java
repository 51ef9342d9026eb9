/*
 * Wraps one page of search results: a list of hits, a list of filter entries and a total count,
 * each mapped from the JSON key in its annotation. Both lists start empty, and the add...Item
 * methods append to whichever list is current. The list setters replace that list by reference
 * without copying it, so the caller's list is the one later appended to and returned by the
 * getters.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BooksSearchResponse {
    /**
     * Gson runs the field initializers through the implicit no-argument constructor, so a reply
     * without books or filters still yields an empty list, while an explicit JSON null stores
     * null.
     */
    @SerializedName("books")
    private List<BookSearchResponse> books = new ArrayList<>();

    @SerializedName("filters")
    private List<FilterMetaResponse> filters = new ArrayList<>();

    /**
     * Stays null until set; nothing here keeps it in step with the size of books.
     */
    @SerializedName("totalResultSize")
    private Integer totalResultSize = null;

    public BooksSearchResponse books(List<BookSearchResponse> books) {
        this.books = books;
        return this;
    }

    /**
     * Appends to the current list; after books(null) or setBooks(null) this throws
     * NullPointerException, and after an unmodifiable list is set it throws
     * UnsupportedOperationException.
     */
    public BooksSearchResponse addBooksItem(BookSearchResponse booksItem) {
        this.books.add(booksItem);
        return this;
    }

    public BooksSearchResponse filters(List<FilterMetaResponse> filters) {
        this.filters = filters;
        return this;
    }

    public BooksSearchResponse addFiltersItem(FilterMetaResponse filtersItem) {
        this.filters.add(filtersItem);
        return this;
    }

    public BooksSearchResponse totalResultSize(Integer totalResultSize) {
        this.totalResultSize = totalResultSize;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BooksSearchResponse.class != o.getClass()) {
            return false;
        }
        BooksSearchResponse _this = (BooksSearchResponse) o;
        return
            Objects.equals(books, _this.books) &&
            Objects.equals(filters, _this.filters) &&
            Objects.equals(totalResultSize, _this.totalResultSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            books,
            filters,
            totalResultSize);
    }

    @Override
    public String toString() {
        return "class BooksSearchResponse {\n" +
                "    books: " + toIndentedString(books) + "\n" +
                "    filters: " + toIndentedString(filters) + "\n" +
                "    totalResultSize: " + toIndentedString(totalResultSize) + "\n" +
                "}";
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public List<BookSearchResponse> getBooks() {
        return books;
    }

    public List<FilterMetaResponse> getFilters() {
        return filters;
    }

    public Integer getTotalResultSize() {
        return totalResultSize;
    }

    public void setBooks(List<BookSearchResponse> books) {
        this.books = books;
    }

    public void setFilters(List<FilterMetaResponse> filters) {
        this.filters = filters;
    }

    public void setTotalResultSize(Integer totalResultSize) {
        this.totalResultSize = totalResultSize;
    }
}
