/*
 * Retrofit endpoint that fetches the whole category list as an Observable.
 */
package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;

import retrofit2.http.GET;

import rx.Observable;

import java.util.List;

public interface CategoryApi {

    @GET("api/v1/categories")
    Observable<List<CategoryResponse>> getCategories();
}
