package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import i.n.b_2;

/**
 * Ignores the Book it receives; highlightRange pairs it with its error handler.
 */
final class DiscardBookConsumer<T> implements b_2<Book> {
    public static final DiscardBookConsumer<Book> instance = new DiscardBookConsumer<>();

    @Override
    public final void a(Book book) {
        // NOOP
    }
}
