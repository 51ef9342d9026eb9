/*
 * Shared do-nothing item action for CategoryBookPresenter's category fetch; caching and view
 * updates happen in doOnNext instead.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.reading.model.BookSummary;

import java.util.List;

import rx.functions.Action1;

final class NoOpCategoryListAction<T> implements Action1<List<BookSummary>> {
    public static final NoOpCategoryListAction INSTANCE = new NoOpCategoryListAction();

    @Override
    public final void call(List<BookSummary> it) {
    }
}
