package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import i.n.n;

import java.util.List;

final  class BookResponseListMapper<T, R> implements n {
    public static final BookResponseListMapper instance;

    /**
     * Returns the same list instance without copying. a() casts its input to List without checking
     * element types.
     */
    public final List<BookResponse> passThrough(List<BookResponse> bookResponses) {
        return bookResponses;
    }

    static {
        BookResponseListMapper mapper = new BookResponseListMapper();
        instance = mapper;
    }

    @Override
    public Object a(Object value) {
        return this.passThrough((List)value);
    }
}
