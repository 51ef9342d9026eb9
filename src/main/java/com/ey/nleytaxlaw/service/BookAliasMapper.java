package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.BookAlias;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse;

import e.k.b.a_2;
import e.k.c.g_2;
import e.k.c.h_2;
import e.m.e_2;

// Function reference to the BookAlias constructor
final  class BookAliasMapper extends g_2 implements a_2<BookAliasResponse,BookAlias> {
    public static final BookAliasMapper instance = new BookAliasMapper();

    @Override
    public final BookAlias a(BookAliasResponse bookAliasResponse) {
        h_2.b(bookAliasResponse, "p1");
        return new BookAlias(bookAliasResponse);

    }

    BookAliasMapper() {
        // 1 matches the single parameter a() takes.
        super(1);
    }

    /**
     * d, e and f must together name the constructor a() calls: <init> on BookAlias, one
     * BookAliasResponse parameter, void return.
     */
    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final e_2 e() {
        return e.k.c.j.a(BookAlias.class);
    }

    @Override
    public final String f() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/BookAliasResponse;)V";
    }
}
