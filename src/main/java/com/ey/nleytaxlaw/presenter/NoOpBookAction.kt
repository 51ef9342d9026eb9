/*
 * Subscriber action that ignores each book it receives.
 */
package com.ey.nleytaxlaw.presenter

import com.ey.nleytaxlaw.data.model.Book
import rx.functions.Action1

object NoOpBookAction : Action1<Book> {
    override fun call(book: Book) {
    }
}
