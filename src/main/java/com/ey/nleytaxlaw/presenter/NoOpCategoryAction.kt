/*
 * Subscriber action that ignores each emitted list of book summaries.
 */
package com.ey.nleytaxlaw.presenter

import com.ey.nleytaxlaw.reading.model.BookSummary
import rx.functions.Action1

object NoOpCategoryAction : Action1<List<BookSummary>> {
    override fun call(books: List<BookSummary>) {}
}
