package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.BookAlias;

import rx.functions.Action1;

/**
 * Ignores the alias it receives; onAliasClicked pairs it with its error handler.
 */
final class DiscardBookAliasConsumer<T> implements Action1<BookAlias> {
    public static final DiscardBookAliasConsumer<BookAlias> instance = new DiscardBookAliasConsumer<>();

    @Override
    public final void call(BookAlias alias) {
        // NOOP
    }
}
