package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.SearchBookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

// Function reference to the SearchBookResponse constructor
final  class SearchResponseMapper extends FunctionReference implements Function1 {
    public static final SearchResponseMapper instance;

    @Override
    public final SearchBookResponse invoke(Object booksSearchResponse) {
        Intrinsics.checkParameterIsNotNull(booksSearchResponse, "p1");
        return new SearchBookResponse((BooksSearchResponse) booksSearchResponse);
    }

    SearchResponseMapper() {
        // 1 matches the single parameter invoke() takes.
        super(1);
    }

    /**
     * getName, getOwner and getSignature must stay in step with the constructor called in invoke(): <init> on
     * SearchBookResponse, one BooksSearchResponse parameter, void return. Update all three if it
     * changes.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchBookResponse.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BooksSearchResponse;)V";
    }

    static {
        instance = new SearchResponseMapper();
    }
}
