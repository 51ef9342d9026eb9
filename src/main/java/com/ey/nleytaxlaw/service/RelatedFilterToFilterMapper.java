/*
 * Kotlin function reference to the Filter constructor that takes a RelatedFilterGroup: invoke
 * builds one Filter per group, and the getName, getOwner and getSignature overrides describe that
 * constructor to Kotlin reflection.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.reading.model.RelatedFilterGroup;

final class RelatedFilterToFilterMapper extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public static final RelatedFilterToFilterMapper INSTANCE = new RelatedFilterToFilterMapper();

    @Override
    public final Filter invoke(Object p1) {
        // The cast is unchecked, so an item that is not a RelatedFilterGroup throws
        // ClassCastException.
        return new Filter((RelatedFilterGroup) p1);
    }

    RelatedFilterToFilterMapper() {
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
        return "<init>(Lcom/ey/nleytaxlaw/reading/model/RelatedFilterGroup;)V";
    }
}
