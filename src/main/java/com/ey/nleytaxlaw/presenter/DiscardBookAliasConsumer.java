package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.BookAlias;

import i.n.b_2;

/**
 * Ignores the alias it receives; showMessage pairs it with its error handler.
 */
final class DiscardBookAliasConsumer<T> implements b_2<BookAlias> {
    public static final DiscardBookAliasConsumer<BookAlias> instance = new DiscardBookAliasConsumer<>();

    @Override
    public final void a(BookAlias alias) {
        // NOOP
    }
}
