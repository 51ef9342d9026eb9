package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.SearchBookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;

import e.k.b.a_2;
import e.k.c.g_2;
import e.k.c.h_2;
import e.m.e_2;

// Function reference to the SearchBookResponse constructor
final  class SearchResponseMapper extends g_2 implements a_2<BooksSearchResponse,SearchBookResponse> {
    public static final SearchResponseMapper instance;

    @Override
    public final SearchBookResponse a(BooksSearchResponse booksSearchResponse) {
        h_2.b(booksSearchResponse, "p1");
        return new SearchBookResponse(booksSearchResponse);
    }

    SearchResponseMapper() {
        // 1 matches the single parameter a() takes.
        super(1);
    }

    /**
     * d, e and f must stay in step with the constructor called in a(): <init> on
     * SearchBookResponse, one BooksSearchResponse parameter, void return. Update all three if it
     * changes.
     */
    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final e_2 e() {
        return e.k.c.j.a(SearchBookResponse.class);
    }

    @Override
    public final String f() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BooksSearchResponse;)V";
    }

    static {
        SearchResponseMapper mapper = new SearchResponseMapper();
        instance = mapper;
    }
}
