/*
 * Holds the parameters of a book text search as the app builds them; BookSearchRequest later
 * copies every field into its wire form. The six-argument constructor sets all fields. The
 * three-argument one sets only the filter ids, the text and the set filter, and leaves paging at
 * the field defaults: index 0, at most 200 results, text size 300.
 */
package com.ey.nleytaxlaw.data.model;

import java.util.Collections;
import java.util.List;

public final class SearchBookTextRequest{
    /**
     * Both constructors overwrite this empty-list default and the empty-text default, so a null
     * argument replaces them with null.
     */
    private List<Long> filterIds = Collections.emptyList();
    private int index;
    private int maxResults = 200;
    private int maxTextSize = 300;
    private String searchText = "";
    /**
     * A primitive long, so "no set filter" can only be 0 here; it reaches BookSearchRequest as
     * Long 0, never null.
     */
    private long setFilterId;

    public SearchBookTextRequest(List<Long> filterIds, int index, int maxResults, int maxTextSize, String searchText, long setFilterId){
        this.filterIds = filterIds;
        this.index = index;
        this.maxResults = maxResults;
        this.maxTextSize = maxTextSize;
        this.searchText = searchText;
        this.setFilterId = setFilterId;

    }

    public SearchBookTextRequest(List<Long> filterIds, String searchText, long setFilterId) {
        this.filterIds = filterIds;
        this.searchText = searchText;
        this.setFilterId = setFilterId;
    }

    public final List<Long> getFilterIds() {
        return filterIds;
    }

    public final int getIndex() {
        return index;
    }

    public final int getMaxResults() {
        return maxResults;
    }

    public final int getMaxTextSize() {
        return maxTextSize;
    }

    public final String getSearchText() {
        return searchText;
    }

    public final long getSetFilterId() {
        return setFilterId;
    }

    public final void setFilterIds(List<Long> filterIds) {
        this.filterIds = filterIds;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public final void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public final void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public final void setSetFilterId(long setFilterId) {
        this.setFilterId = setFilterId;
    }
}
