/*
 * Func1 for flatMapIterable that returns the emitted related-filter-group list as it is, so each
 * group is then emitted on its own.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.reading.model.RelatedFilterGroup;

import java.util.List;

// Passes the list through unchanged.
final class RelatedFilterListMapper<T, R> implements rx.functions.Func1 {
    public static final RelatedFilterListMapper INSTANCE = new RelatedFilterListMapper();

    @Override
    public final Object call(Object it) {
        // Unchecked cast; an emitted item that is not a List throws ClassCastException.
        return this.passThroughList((List) it);
    }

    public final List<RelatedFilterGroup> passThroughList(List<RelatedFilterGroup> it) {
        return it;
    }
}
