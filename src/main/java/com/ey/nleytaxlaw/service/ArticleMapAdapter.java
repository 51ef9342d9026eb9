package com.ey.nleytaxlaw.service;

/**
 * Wraps a one-argument function and hands each call straight to it, with no change to input or
 * output.
 */
final class ArticleMapAdapter implements i.n.n {
    private final e.k.b.a_2 function;

    ArticleMapAdapter(e.k.b.a_2 function) {
        this.function = function;
    }

    @Override
    public final Object a(final Object p1) {
        return this.function.a(p1);
    }
}
