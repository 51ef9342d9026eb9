/*
 * Fetches the about pages and the update notes as raw response bodies through AboutApi. Both
 * loaders subscribe on the io scheduler and deliver on the Android main thread, so the request
 * runs off the UI thread while subscribers can touch views directly.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.AboutApi;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import rx.Observable;

public final class AboutRepository {
    private final AboutApi api;

    /**
     * page is passed to getAboutPage unchanged; a null page throws before any request is built.
     */
    public final Observable<ResponseBody> loadAbout(String page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        Observable<ResponseBody> observable = api.getAboutPage(page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "api.staticAbout(page)\n  …dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Uses the same threading as loadAbout but takes no page argument.
     */
    public final Observable<ResponseBody> loadUpdates() {
        Observable<ResponseBody> observable = api.getUpdateHtml()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "api.updates\n            …dSchedulers.mainThread())");
        return observable;
    }

    public AboutRepository(AboutApi api) {
        Intrinsics.checkParameterIsNotNull(api, "api");
        this.api = api;
    }
}
