package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.RelatedArticle;

import rx.functions.Action1;

/**
 * Ignores the article it receives; onEcliClicked pairs it with its error handler.
 */
final class DiscardRelatedArticleConsumer<T> implements Action1<RelatedArticle> {
    public static final DiscardRelatedArticleConsumer<RelatedArticle> instance = new DiscardRelatedArticleConsumer<>();

    @Override
    public final void call(RelatedArticle article) {
        // NOOP
    }
}
