/*
 * Shared action that ignores each Book; SavedArticlePresenter passes it as the item action for its
 * book loads.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.data.model.Book;

import rx.functions.Action1;

final class NoOpSavedBookAction<T> implements Action1<Book> {
    public static final NoOpSavedBookAction INSTANCE = new NoOpSavedBookAction();

    @Override
    public final void call(Book it) {
    }
}
