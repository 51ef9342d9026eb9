/*
 * Couples a FilterResponse with a FilterTypeResponse, both nullable and mapped from the JSON keys
 * filter and filterType. Equality, hashing and printing all delegate to those two nested objects.
 * Two entries are therefore equal only when both nested values are equal by their own equals
 * methods, or are both null.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FilterMetaResponse {
    @SerializedName("filter")
    private FilterResponse filter = null;

    @SerializedName("filterType")
    private FilterTypeResponse filterType = null;

    public FilterMetaResponse filter(FilterResponse filter) {
        this.filter = filter;
        return this;
    }

    public FilterMetaResponse filterType(FilterTypeResponse filterType) {
        this.filterType = filterType;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never matches, even with equal fields.
        if (o == null || FilterMetaResponse.class != o.getClass()) {
            return false;
        }
        FilterMetaResponse _this = (FilterMetaResponse) o;
        return
            Objects.equals(filter, _this.filter) &&
            Objects.equals(filterType, _this.filterType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            filter,
            filterType);
    }

    @Override
    public String toString() {
        return "class FilterMetaResponse {\n" +
                "    filter: " + toIndentedString(filter) + "\n" +
                "    filterType: " + toIndentedString(filterType) + "\n" +
                "}";
    }

    /**
     * Shifts each line of a nested object's multi-line text four spaces right so the nested block
     * lines up inside this object's braces; a null value prints as null.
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

    public FilterTypeResponse getFilterType() {
        return filterType;
    }

    public void setFilter(FilterResponse filter) {
        this.filter = filter;
    }

    public void setFilterType(FilterTypeResponse filterType) {
        this.filterType = filterType;
    }
}
