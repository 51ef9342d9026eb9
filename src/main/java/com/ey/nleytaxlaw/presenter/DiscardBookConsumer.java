package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import rx.functions.Action1;

/**
 * Ignores the Book it receives; openArticle pairs it with its error handler.
 */
final class DiscardBookConsumer<T> implements Action1<Book> {
    public static final DiscardBookConsumer<Book> instance = new DiscardBookConsumer<>();

    @Override
    public final void call(Book book) {
        // NOOP
    }
}
