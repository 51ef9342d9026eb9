package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.RelatedArticle;

import i.n.b_2;

/**
 * Ignores the article it receives; showTitle pairs it with its error handler.
 */
final class DiscardRelatedArticleConsumer<T> implements b_2<RelatedArticle> {
    public static final DiscardRelatedArticleConsumer<RelatedArticle> instance = new DiscardRelatedArticleConsumer<>();

    @Override
    public final void a(RelatedArticle article) {
        // NOOP
    }
}
