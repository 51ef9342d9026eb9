/*
 * Retrofit endpoint that posts a related-article request body and emits the returned related
 * articles as a single list.
 */
package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import java.util.List;

public interface RelatedArticleApi {

    @POST("api/v1/relatedarticles")
    Observable<List<RelatedArticleResponse>> searchRelatedArticles(@Body RelatedArticleRequest model);
}
