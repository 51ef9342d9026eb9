package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.navigation.ZipReader;

import okhttp3.ResponseBody;
import rx.functions.Func1;

final  class BookBodyMapper<T, R> implements Func1 {
    public static final BookBodyMapper instance;

    public final String readBody(ResponseBody body) {
        String content = ZipReader.unzipToString(body.byteStream());
        return content;
    }

    /**
     * Casts each value to ResponseBody, so any other input throws ClassCastException. The returned
     * string is what fetchBook parses.
     */
    @Override
    public Object call(Object value) {
        return this.readBody((ResponseBody)value);
    }

    static {
        BookBodyMapper mapper = new BookBodyMapper();
        instance = mapper;
    }
}
