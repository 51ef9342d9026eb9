/*
 * Pairs one filter with a list of related filters, mapped from the JSON keys filter and
 * relatedFilters, with chained and plain accessors over the same two fields. equals and hashCode
 * compare the filter and the whole list. Because List equality is order-sensitive, two categories
 * are equal only when their related filters match element by element in the same order.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryResponse {
    @SerializedName("filter")
    private FilterResponse filter = null;

    @SerializedName("relatedFilters")
    private List<FilterResponse> relatedFilters = new ArrayList<>();

    public CategoryResponse filter(FilterResponse filter) {
        this.filter = filter;
        return this;
    }

    public CategoryResponse relatedFilters(List<FilterResponse> relatedFilters) {
        this.relatedFilters = relatedFilters;
        return this;
    }

    /**
     * Appends to the list currently held. relatedFilters(...) or setRelatedFilters replaces the
     * initial empty list rather than copying into it, so appending also changes the caller's list,
     * and it fails with NullPointerException if that list is null.
     */
    public CategoryResponse addRelatedFiltersItem(FilterResponse relatedFiltersItem) {
        this.relatedFilters.add(relatedFiltersItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CategoryResponse.class != o.getClass()) {
            return false;
        }
        CategoryResponse _this = (CategoryResponse) o;
        return
            Objects.equals(filter, _this.filter) &&
            Objects.equals(relatedFilters, _this.relatedFilters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            filter,
            relatedFilters);
    }

    @Override
    public String toString() {
        return "class CategoryResponse {\n" +
                "    filter: " + toIndentedString(filter) + "\n" +
                "    relatedFilters: " + toIndentedString(relatedFilters) + "\n" +
                "}";
    }

    /**
     * Indents each line of nested FilterResponse text four more spaces so it sits inside this
     * object's braces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public FilterResponse getFilter() {
        return filter;
    }

    public List<FilterResponse> getRelatedFilters() {
        return relatedFilters;
    }

    public void setFilter(FilterResponse filter) {
        this.filter = filter;
    }

    public void setRelatedFilters(List<FilterResponse> relatedFilters) {
        this.relatedFilters = relatedFilters;
    }
}
