package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.FilterResponse;

import e.k.c.h_2;

/**
 * Lightweight filter reference holding only an id and a title.
 */
public final class RelatedFilter {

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
        h_2.b(title, "<set-?>");
        this.title = title;
    }

    public RelatedFilter(long id, String title) {
        h_2.b(title, "title");
        this.id = id;
        this.title = title;
    }

    /**
     * The response's filter string becomes the title. A null id ends construction with an
     * exception, because the field is a primitive long.
     */
    public RelatedFilter(FilterResponse filterResponse) {
        h_2.b(filterResponse, "response");
        Long id = filterResponse.getId();
        h_2.a((Object) id, "response.id");
        this.id = id.longValue();
        String filter = filterResponse.getFilter();
        h_2.a((Object) filter, "response.filter");
        this.title = filter;
    }
}
