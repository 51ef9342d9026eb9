/*
 * Pairs an optional Filter with its FilterType and a selection flag, converting both from a
 * FilterMetaResponse. A missing filter in the response leaves filter null, but the filter type is
 * always wrapped, so construction fails if the response has no filter type.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.FilterMetaResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.FilterResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FilterMeta implements Serializable {

    private Filter filter;
    private FilterType filterType;
    /**
     * The response constructor never sets this, so it starts false and changes only through
     * setSelected.
     */
    private boolean isSelected;

    public final Filter getFilter() {
        return filter;
    }

    public final FilterType getFilterType() {
        return filterType;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setFilter(Filter filter) {
        this.filter = filter;
    }

    public final void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public FilterMeta(FilterMetaResponse filterMetaResponse) {
        Intrinsics.checkParameterIsNotNull(filterMetaResponse, "response");
        FilterResponse filterResponse = filterMetaResponse.getFilter();
        this.filter = filterResponse != null ? new Filter(filterResponse) : null;
        this.filterType = new FilterType(filterMetaResponse.getFilterType());
    }

    /**
     * Leaves filter and filterType null.
     */
    public FilterMeta() {
    }
}
