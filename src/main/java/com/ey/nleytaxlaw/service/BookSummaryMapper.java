package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.reading.model.BookSummary;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

// Function reference to the BookSummary constructor
final  class BookSummaryMapper extends FunctionReference implements Function1 {
    public static final BookSummaryMapper instance;

    @Override
    public final BookSummary invoke(Object bookResponse) {
        Intrinsics.checkParameterIsNotNull(bookResponse, "p1");
        return new BookSummary((BookResponse) bookResponse);
    }

    BookSummaryMapper() {
        // 1 matches the single BookResponse parameter of invoke().
        super(1);
    }

    /**
     * getName, getOwner and getSignature must name the constructor invoke() calls: <init> on BookSummary, one BookResponse
     * parameter, void return.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BookSummary.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BookResponse;)V";
    }

    static {
        instance = new BookSummaryMapper();
    }
}
