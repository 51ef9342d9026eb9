/*
 * Subscriber action that ignores each emitted list of filters.
 */
package com.ey.nleytaxlaw.presenter

import com.ey.nleytaxlaw.data.model.Filter
import rx.functions.Action1

object NoOpFilterListAction : Action1<List<Filter>> {
    override fun call(filterList: List<Filter>) {}
}
