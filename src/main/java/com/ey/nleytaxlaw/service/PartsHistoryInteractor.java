/*
 * Loads a part's history from the part API, turns each PartHistoryResponse into an Article and
 * emits them as one list; work is subscribed on the io scheduler and delivered on the Android main
 * thread.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.network.api.PartApi;

import java.util.List;

public final class PartsHistoryInteractor {
    private final PartApi api;

    public PartsHistoryInteractor(PartApi api) {
        this.api = api;
    }

    public final rx.Observable<List<Article>> getPartsHistory(long partId) {
        rx.Observable history = this.api.getPartHistory(partId).flatMapIterable(PartsHistoryListMapper.INSTANCE).map(new ArticleMapAdapter(PartsHistoryToArticleMapper.INSTANCE)).toList();
        return history.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
