/*
 * Turns a cloud book-search payload into the app-side result model. The constructor walks the
 * response's book and filter lists, wraps each element in a BookSearchResult or FilterMeta, and
 * copies the total result size. After that the object is a plain mutable holder: setters replace
 * whole lists, and getters hand back the same list instances, so callers share them.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.FilterMetaResponse;

import java.util.ArrayList;
import java.util.List;

public final class SearchBookResponse {
    private Integer numberOfResults;
    private List<BookSearchResult> books;
    private List<FilterMeta> filters;

    public SearchBookResponse(BooksSearchResponse response){
        List<BookSearchResult> bookSearchResult = new ArrayList<>();
        List<FilterMeta> filterMeta = new ArrayList<>();
        // A null books or filters list from the response makes this for-each throw
        // NullPointerException; an empty one leaves the matching list here empty.
        for(BookSearchResponse bookSearch : response.getBooks()){
            bookSearchResult.add(new BookSearchResult(bookSearch));
        }
        this.books = bookSearchResult;
        for(FilterMetaResponse filterMetaResponse : response.getFilters()){
            filterMeta.add(new FilterMeta(filterMetaResponse));
        }
        this.filters = filterMeta;
        // The count comes from getTotalResultSize, not from books.size(), so it need not match the
        // length of the books list.
        this.numberOfResults = response.getTotalResultSize();
    }

    public final List<BookSearchResult> getBooks() {
        return books;
    }

    public final List<FilterMeta> getFilters() {
        return filters;
    }

    public final Integer getNumberOfResults() {
        return numberOfResults;
    }

    public final void setBooks(List<BookSearchResult> books) {
        this.books = books;
    }

    public final void setFilters(List<FilterMeta> filters) {
        this.filters = filters;
    }

    public final void setNumberOfResults(Integer numberOfResults) {
        this.numberOfResults = numberOfResults;
    }
}
