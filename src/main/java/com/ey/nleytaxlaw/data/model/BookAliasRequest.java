package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.GetBookByAliasRequest;

import e.k.c.h_2;

/**
 * Request whose only data is the book alias, set at construction.
 */
public final class BookAliasRequest extends GetBookByAliasRequest {

    public BookAliasRequest(String alias) {
        h_2.b(alias, "alias");
        setAlias(alias);
    }
}
