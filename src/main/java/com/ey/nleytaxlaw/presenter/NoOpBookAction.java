package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import rx.functions.Action1;

/**
 * Ignores every Book it gets; one stateless INSTANCE serves all uses.
 */
final class NoOpBookAction<T> implements Action1<Book> {
    public static final NoOpBookAction INSTANCE = new NoOpBookAction();

    @Override
    public final void call(Book it) {
    }
}
