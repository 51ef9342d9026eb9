/*
 * Shared do-nothing item action for BookPresenter's alias subscription, whose real work happens in
 * doOnNext.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.BookAlias;

import rx.functions.Action1;

final class NoOpBookAliasAction<T> implements Action1<BookAlias> {
    public static final NoOpBookAliasAction INSTANCE = new NoOpBookAliasAction();

    @Override
    public final void call(BookAlias it) {
    }
}
