/*
 * Func1 for flatMapIterable that hands back an emitted category-response list as it is, so each
 * element is then emitted on its own.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;

import java.util.List;

// Passes the list through unchanged.
final class CategoryListMapper<T, R> implements rx.functions.Func1 {
    public static final CategoryListMapper INSTANCE = new CategoryListMapper();

    @Override
    public final Object call(Object it) {
        // Unchecked cast; an emitted item that is not a List throws ClassCastException.
        return this.passThroughList((List) it);
    }

    public final List<CategoryResponse> passThroughList(List<CategoryResponse> it) {
        return it;
    }
}
