/*
 * Error action that drops the throwable without reporting it anywhere.
 */
package com.ey.nleytaxlaw.presenter

import rx.functions.Action1

object NoOpCategoryErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
