package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

// Function reference to the BookAlias constructor
final  class BookAliasMapper extends FunctionReference implements Function1 {
    public static final BookAliasMapper instance = new BookAliasMapper();

    @Override
    public final BookAlias invoke(Object bookAliasResponse) {
        Intrinsics.checkParameterIsNotNull(bookAliasResponse, "p1");
        return new BookAlias((BookAliasResponse) bookAliasResponse);

    }

    BookAliasMapper() {
        // 1 matches the single parameter invoke() takes.
        super(1);
    }

    /**
     * getName, getOwner and getSignature must together name the constructor invoke() calls: <init> on BookAlias, one
     * BookAliasResponse parameter, void return.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BookAlias.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BookAliasResponse;)V";
    }
}
