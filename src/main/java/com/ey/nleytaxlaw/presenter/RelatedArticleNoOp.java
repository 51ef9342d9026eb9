package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.RelatedArticle;

/** Ignores emitted related articles; they are handled earlier in the chain. */
final class RelatedArticleNoOp<T> implements rx.functions.Action1<RelatedArticle> {
    /**
     * Single shared instance; the class is stateless, so every request can reuse it.
     */
    public static final RelatedArticleNoOp INSTANCE = new RelatedArticleNoOp();

    RelatedArticleNoOp() {
    }

    @Override
    public final void call(RelatedArticle relatedArticle) {
    }
}
