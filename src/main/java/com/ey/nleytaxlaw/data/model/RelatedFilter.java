/*
 * Holds a related filter's id and title, built either from plain values or from a FilterResponse
 * whose id and filter text become the id and title. Both constructors and the title setter reject
 * a null title, and the response path also rejects a null id before unboxing it.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.FilterResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedFilter {

    /**
     * A primitive, so a response without an id fails in the constructor instead of being stored as
     * null.
     */
    private long id;
    private String title;

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public RelatedFilter(long id, String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.title = title;
    }

    public RelatedFilter(FilterResponse filterResponse) {
        Intrinsics.checkParameterIsNotNull(filterResponse, "response");
        Long id = filterResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "response.id");
        this.id = id.longValue();
        String filter = filterResponse.getFilter();
        Intrinsics.checkExpressionValueIsNotNull(filter, "response.filter");
        this.title = filter;
    }
}
