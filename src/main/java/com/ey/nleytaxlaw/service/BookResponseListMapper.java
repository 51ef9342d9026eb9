package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import rx.functions.Func1;

import java.util.List;

final  class BookResponseListMapper<T, R> implements Func1 {
    public static final BookResponseListMapper instance;

    /**
     * Returns the same list instance without copying. call() casts its input to List without checking
     * element types.
     */
    public final List<BookResponse> passThrough(List<BookResponse> bookResponses) {
        return bookResponses;
    }

    static {
        instance = new BookResponseListMapper();
    }

    @Override
    public Object call(Object value) {
        return this.passThrough((List)value);
    }
}
