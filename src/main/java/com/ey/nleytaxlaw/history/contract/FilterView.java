/*
 * Declares the filter bar operations: binding a SearchView with a start value, setting the mode,
 * showing the query, and saving, updating, applying, removing or resetting filters. It also covers
 * selecting and deselecting books by id and attaching a SearchHistoryView.
 */
package com.ey.nleytaxlaw.history.contract;

import android.support.v7.widget.SearchView;

public interface FilterView extends BaseView {
    void attachSearchHistory(SearchHistoryView searchHistoryView);
    /**
     * Takes the support library SearchView from android.support.v7.widget, not
     * android.widget.SearchView.
     */
    void bindFilterSearch(SearchView searchView, long start);
    void setFilterMode(int filterConvert);
    void showFilterQuery(String query);
    void saveFilter(String view, long value);
    void resetFilters();
    void updateFilter(long toc, long type, String title);
    void removeFilter(String view, long selectionMode);
    void applyFilter(long toc, long type, String title);
    void showFilters();
    void hideFilters();
    void deselectBook(long bookId);
    void selectBook(long bookId);
    void hideFilterBar();
    void confirmFilter();
}
