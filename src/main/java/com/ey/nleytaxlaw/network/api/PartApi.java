/*
 * Retrofit endpoints for one part, each addressed by the part id in the path. They return the
 * part's history, a search over its related articles, and its related articles narrowed by type.
 */
package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticlesOfPartSearchRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;

public interface PartApi {

    /**
     * The part id fills the {id} path segment.
     */
    @GET("api/v1/parts/{id}/history")
    Observable<List<PartHistoryResponse>> getPartHistory(@Path("id") Long partId);

    /**
     * Paths without a leading slash resolve against the base URL's path, not the host root.
     */
    @POST("api/v1/parts/{partId}/relatedarticles/search")
    Observable<RelatedArticleSearchResponse> searchPartRelatedArticles(@Path("partId") Long partId,
                                                              @Body RelatedArticlesOfPartSearchRequest model);

    /**
     * Retrofit leaves out a null type, so the request then has no type parameter.
     */
    @GET("api/v1/parts/{partId}/relatedarticles")
    Observable<List<RelatedArticleResponse>> getRelatedArticles(@Path("partId") Long partId,
                                                       @Query("type") String type);
}
