package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.BookAlias;

/** Ignores emitted book aliases; they are handled earlier in the chain. */
final class BookAliasNoOp<T> implements rx.functions.Action1<BookAlias> {
    /**
     * Shared instance; the class keeps no state, so one object serves all chains.
     */
    public static final BookAliasNoOp INSTANCE = new BookAliasNoOp();

    BookAliasNoOp() {
    }

    @Override
    public final void call(BookAlias bookAlias) {
    }
}
