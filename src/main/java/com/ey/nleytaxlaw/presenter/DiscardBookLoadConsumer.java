/*
 * Receives Book values and ignores them, so a subscriber built with it acts only on errors.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import rx.functions.Action1;

final class DiscardBookLoadConsumer<T> implements Action1<Book> {
    public static final DiscardBookLoadConsumer<Book> instance = new DiscardBookLoadConsumer<>();

    @Override
    public final void call(Book book) {
        // NOOP
    }
}
