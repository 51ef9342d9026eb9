package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

/** Ignores emitted books; they are handled earlier in the chain. */
final class BookLoadNoOp<T> implements rx.functions.Action1<Book> {
    /**
     * One shared instance serves every chain, since the class holds no state.
     */
    public static final BookLoadNoOp INSTANCE = new BookLoadNoOp();

    BookLoadNoOp() {
    }

    @Override
    public final void call(Book book) {
    }
}
