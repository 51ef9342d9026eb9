package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.network.api.PartApi;

import java.util.List;

public final class PartsHistoryInteractor {
    private final PartApi api;

    public PartsHistoryInteractor(PartApi api) {
        this.api = api;
    }

    /**
     * Each call queries the part API once for partId. Every response element becomes an Article
     * through PartsHistoryToArticleMapper.
     */
    public final i.d_2<List<Article>> getPartsHistory(long partId) {
        i.d_2 history = this.api.getPartHistory(partId).a(PartsHistoryListMapper.INSTANCE).b(new ArticleMapAdapter(PartsHistoryToArticleMapper.INSTANCE)).d();
        i.d_2 scheduled = history.b(i.r.a_2.d()).a(i.l.b.a_2.b());
        return scheduled;
    }
}
