/*
 * Declares the search view callbacks: enabling search, showing BookSearchResult and FilterMeta
 * lists, adding a query with an int argument, adding a book with its id and chapter, and removing
 * a query.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.BookSearchResult;
import com.ey.nleytaxlaw.data.model.FilterMeta;

import java.util.List;

public interface SearchHistoryView extends LoadingView {
    void setSearchEnabled(boolean enabled);
    void showSearchBooks(List<BookSearchResult> books);
    void showSearchFilters(List<FilterMeta> filterMetas);
    void addSearchQuery(String title, int resName);
    void addSearchBook(Book book, long bookId, String chapter);
    void removeSearchQuery(String query);
}
