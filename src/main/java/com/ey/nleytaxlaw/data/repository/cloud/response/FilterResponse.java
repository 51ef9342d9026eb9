/*
 * Carries a filter string and a Long id under the JSON keys filter and id, with chained and plain
 * setters on the same fields. equals and hashCode use both fields, so the same text under two
 * different ids gives two distinct, unequal filters.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FilterResponse {
    @SerializedName("filter")
    private String filter = null;

    @SerializedName("id")
    private Long id = null;

    /**
     * The chained setter shares the name filter with the field; filter(x) writes the text, and
     * getFilter() reads it back.
     */
    public FilterResponse filter(String filter) {
        this.filter = filter;
        return this;
    }

    public FilterResponse id(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FilterResponse.class != o.getClass()) {
            return false;
        }
        FilterResponse _this = (FilterResponse) o;
        return
            Objects.equals(filter, _this.filter) &&
            Objects.equals(id, _this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            filter,
            id);
    }

    @Override
    public String toString() {
        return "class FilterResponse {\n" +
                "    filter: " + toIndentedString(filter) + "\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "}";
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getFilter() {
        return filter;
    }

    /**
     * The id is a boxed Long that stays null until set, so unboxing it to long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
