package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.navigation.ZipReader;

import f.d0;
import i.n.n;

final  class BookBodyMapper<T, R> implements n {
    public static final BookBodyMapper instance;

    public final String readBody(d0 body) {
        String content = ZipReader.unzipToString(body.j());
        return content;
    }

    /**
     * Casts each value to d0, so any other input throws ClassCastException. The returned string is
     * what fetchBook parses.
     */
    @Override
    public Object a(Object value) {
        return this.readBody((d0)value);
    }

    static {
        BookBodyMapper mapper = new BookBodyMapper();
        instance = mapper;
    }
}
