/*
 * Feeds the text changes of a SearchView into the BehaviorSubject that SearchQueries creates and
 * returns.
 */
package com.ey.nleytaxlaw.navigation;

import android.support.v7.widget.SearchView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import rx.subjects.BehaviorSubject;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
        /**
         * Receives each full query text. It is shared with subscribers of the stream that
         * SearchQueries returns.
         */
        final BehaviorSubject subject;

        @Override
        public boolean onQueryTextChange(@NotNull String newText) {
            Intrinsics.checkParameterIsNotNull(newText, "newText");
            // Pushes the whole current text on every change, keystrokes and clearing included.
            this.subject.onNext(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(@NotNull String query) {
            Intrinsics.checkParameterIsNotNull(query, "query");
            // Submitting is consumed and emits nothing extra, since the text has already arrived
            // through change events.
            return true;
        }

        SearchQueryListener(BehaviorSubject subject) {
            this.subject = subject;
        }
}
