/*
 * Builds a request that asks for a book by its alias, storing the alias through the inherited
 * setter and rejecting a null alias.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.GetBookByAliasRequest;

import kotlin.jvm.internal.Intrinsics;

public final class BookAliasRequest extends GetBookByAliasRequest {

    public BookAliasRequest(String alias) {
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        setAlias(alias);
    }
}
