package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;

/**
 * Turns one PartHistoryResponse into an Article with the Article(PartHistoryResponse) constructor.
 * The single shared INSTANCE serves every call.
 */
final class PartsHistoryToArticleMapper extends e.k.c.g_2 implements e.k.b.a_2<PartHistoryResponse, Article> {
    public static final PartsHistoryToArticleMapper INSTANCE = new PartsHistoryToArticleMapper();

    @Override
    public final Article a(PartHistoryResponse p1) {
        return new Article(p1);
    }

    PartsHistoryToArticleMapper() {
        super(1);
    }

    /**
     * "<init>" is the JVM name for a constructor.
     */
    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final e.m.e_2 e() {
        return e.k.c.j.a(Article.class);
    }

    @Override
    public final String f() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/PartHistoryResponse;)V";
    }
}
