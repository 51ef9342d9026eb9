/*
 * Holds a filter type's id and type name, copied from a FilterTypeResponse. The response itself
 * must be non-null, but both copied values may be null, since id is a boxed Long and neither value
 * is checked.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.FilterTypeResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FilterType implements Serializable {

    private Long id;
    private String type;

    public final Long getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public FilterType(FilterTypeResponse filterTypeResponse) {
        Intrinsics.checkParameterIsNotNull(filterTypeResponse, "response");
        this.id = filterTypeResponse.getId();
        this.type = filterTypeResponse.getType();
    }
}
