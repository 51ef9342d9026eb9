/*
 * Declares setting, clearing, showing and hiding a list of Filter items, plus LoadingView hooks.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Filter;

import java.util.List;

public interface FilterListView extends LoadingView {
    void setFilters(List<Filter> filters);
    void clearFilterList();
    void showFilterList();
    void hideFilterList();
}
