/*
 * Retrofit endpoints that fetch static about pages as raw response bodies: either the fixed update
 * page or one named by path.
 */
package com.ey.nleytaxlaw.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AboutApi {

    @GET("/static/about/update.html")
    Observable<ResponseBody> getUpdateHtml();

    @GET("/static/about/{path}")
    Observable<ResponseBody> getAboutPage(@Path("path") String path);

}
