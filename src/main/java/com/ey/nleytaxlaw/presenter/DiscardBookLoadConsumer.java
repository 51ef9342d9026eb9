package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import i.n.b_2;

/**
 * Ignores the Book it receives; loadBook pairs it with its error handler.
 */
final class DiscardBookLoadConsumer<T> implements b_2<Book> {
    public static final DiscardBookLoadConsumer<Book> instance = new DiscardBookLoadConsumer<>();

    @Override
    public final void a(Book book) {
        // NOOP
    }
}
