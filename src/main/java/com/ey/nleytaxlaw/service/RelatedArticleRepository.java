/*
 * Fetches related articles through two APIs and turns the responses into model objects, returned
 * as RxJava 1 Observables. Each pipeline runs only when subscribed. Network work is subscribed on
 * the io scheduler and results are delivered on the Android main thread, so subscribers can update
 * views directly.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.PartApi;
import com.ey.nleytaxlaw.network.api.RelatedArticleApi;
import com.ey.nleytaxlaw.data.model.RelatedArticle;
import com.ey.nleytaxlaw.data.model.SearchRelatedArticleTextResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticlesOfPartSearchRequest;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RelatedArticleRepository {

    private final PartApi partApi;
    private final RelatedArticleApi relatedArticleApi;

    public RelatedArticleRepository(final PartApi partApi,
                                    final RelatedArticleApi relatedArticleApi) {
        this.partApi = partApi;
        this.relatedArticleApi = relatedArticleApi;
    }

    /**
     * Each list the API emits is split into items by the identity function, and each item becomes
     * a RelatedArticle. toList then gathers them into one list, emitted when the source completes.
     * For example, two emitted lists of 3 and 2 responses yield one list of 5, and an empty
     * response yields an empty list.
     */
    public final Observable<List<RelatedArticle>> getRelatedArticles(final long partId, final String type) {
        return partApi
                .getRelatedArticles(partId, type)
                .flatMapIterable(PartRelatedArticleListIdentity.INSTANCE)
                .map(new FunctionWrapper<>(PartRelatedArticleMapper.INSTANCE))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no toList here, so each article is emitted on its own, and an empty response list
     * completes without emitting anything.
     */
    public final Observable<RelatedArticle> getRelatedArticle(final RelatedArticleRequest request) {
        return relatedArticleApi
                .searchRelatedArticles(request)
                .flatMapIterable(RelatedArticleListIdentity.INSTANCE)
                .map(new FunctionWrapper<>(RelatedArticleMapper.INSTANCE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each search response is converted into one SearchRelatedArticleTextResponse, one for one.
     */
    public final Observable<SearchRelatedArticleTextResponse> searchRelatedArticles(final long partId,
                                                                                    final RelatedArticlesOfPartSearchRequest request) {
        return partApi
                .searchPartRelatedArticles(partId, request)
                .map(new FunctionWrapper<>(SearchRelatedArticleTextMapper.INSTANCE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
