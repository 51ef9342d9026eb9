/*
 * Func1 for flatMapIterable that returns the emitted part-history list as it is, so each
 * PartHistoryResponse is then emitted on its own.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;

import java.util.List;

// Passes the list through unchanged.
final class PartsHistoryListMapper<T, R> implements rx.functions.Func1 {
    public static final PartsHistoryListMapper INSTANCE = new PartsHistoryListMapper();

    @Override
    public final Object call(Object it) {
        // Unchecked cast; an emitted item that is not a List throws ClassCastException.
        return this.passThroughList((List) it);
    }

    public final List<PartHistoryResponse> passThroughList(List<PartHistoryResponse> it) {
        return it;
    }
}
