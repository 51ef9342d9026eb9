package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Article;

import java.util.List;

/** Ignores emitted article lists; they are handled earlier in the chain. */
final class HistoryArticlesNoOp<T> implements rx.functions.Action1<List<? extends Article>> {
    /**
     * Stateless, so this single instance is reused by every history request chain.
     */
    public static final HistoryArticlesNoOp INSTANCE = new HistoryArticlesNoOp();

    HistoryArticlesNoOp() {
    }

    @Override
    public final void call(List<? extends Article> list) {
    }
}
