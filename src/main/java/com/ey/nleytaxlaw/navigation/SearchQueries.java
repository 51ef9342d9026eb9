/*
 * Turns typing in a SearchView into an RxJava stream of query strings. A BehaviorSubject is fed by
 * a SearchQueryListener attached to the view.
 */
package com.ey.nleytaxlaw.navigation;

import android.support.v7.widget.SearchView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SearchQueries {

    public static final SearchQueries INSTANCE = new SearchQueries();
    private SearchQueries() {

    }


    // Emits the current query text, starting with an empty query
    @NotNull
    public static final Observable<String> observeQueries(@NotNull SearchView searchView) {
        Intrinsics.checkParameterIsNotNull(searchView, "searchView");
        // Seeded with "", so each subscriber first receives the latest text, which is "" before
        // any typing.
        BehaviorSubject<String> subject =  BehaviorSubject.create("");
        // Replaces any earlier listener on this view, so only the newest subject receives text.
        searchView.setOnQueryTextListener(new SearchQueryListener(subject));
        Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
        return subject;
    }



}
