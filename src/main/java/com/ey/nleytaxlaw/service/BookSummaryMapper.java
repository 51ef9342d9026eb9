package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.reading.model.BookSummary;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import e.k.b.a_2;
import e.k.c.g_2;
import e.k.c.h_2;
import e.m.e_2;

// Function reference to the BookSummary constructor
final  class BookSummaryMapper extends g_2 implements a_2<BookResponse,BookSummary> {
    public static final BookSummaryMapper instance;

    @Override
    public final BookSummary a(BookResponse bookResponse) {
        h_2.b(bookResponse, "p1");
        return new BookSummary(bookResponse);
    }

    BookSummaryMapper() {
        // 1 matches the single BookResponse parameter of a().
        super(1);
    }

    /**
     * d, e and f must name the constructor a() calls: <init> on BookSummary, one BookResponse
     * parameter, void return.
     */
    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final e_2 e() {
        return e.k.c.j.a(BookSummary.class);
    }

    @Override
    public final String f() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BookResponse;)V";
    }

    static {
        BookSummaryMapper mapper = new BookSummaryMapper();
        instance = mapper;
    }
}
