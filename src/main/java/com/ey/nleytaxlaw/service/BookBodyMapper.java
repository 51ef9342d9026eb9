package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.navigation.ZipReader;

import okhttp3.ResponseBody;
import rx.functions.Func1;

final  class BookBodyMapper<T, R> implements Func1 {
    public static final BookBodyMapper instance;

    public final String readBody(ResponseBody body) {
        return ZipReader.unzipToString(body.byteStream());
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
        instance = new BookBodyMapper();
    }
}
