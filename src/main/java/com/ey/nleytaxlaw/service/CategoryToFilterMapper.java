/*
 * Kotlin function reference to the Filter constructor that takes a CategoryResponse: invoke builds
 * one Filter per item, and the getName, getOwner and getSignature overrides describe that
 * constructor to Kotlin reflection.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;

final class CategoryToFilterMapper extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public static final CategoryToFilterMapper INSTANCE = new CategoryToFilterMapper();

    @Override
    public final Filter invoke(Object p1) {
        // The cast is unchecked, so an item that is not a CategoryResponse throws
        // ClassCastException.
        return new Filter((CategoryResponse) p1);
    }

    CategoryToFilterMapper() {
        // Passes an arity of one, matching the single constructor argument.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Filter.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/CategoryResponse;)V";
    }
}
