/*
 * Supplies filter data to the UI as RxJava Observables: categories come from the cloud API, and
 * related filters and books come from local data sources. Each chain subscribes on the io
 * scheduler and delivers on the Android main thread. When the caller asks for it, fetching
 * categories also replaces the stored filter sets and related filters with the fresh list before
 * the list reaches the subscriber.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.network.api.CategoryApi;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;
import com.ey.nleytaxlaw.reading.model.BookSummary;

import java.util.List;

public final class FilterInteractor {
    private final CategoryApi cloudApi;

    private final SetDataSource filterSetDataSource;

    private final RelatedFilterDataSource relatedFilterDataSource;

    private final BooksDataSource bookDataSource;

    public FilterInteractor(CategoryApi api, SetDataSource setDataSource, RelatedFilterDataSource relatedFilterDataSource, BooksDataSource booksDataSource) {
        this.cloudApi = api;
        this.filterSetDataSource = setDataSource;
        this.relatedFilterDataSource = relatedFilterDataSource;
        this.bookDataSource = booksDataSource;
    }

    public final rx.Observable<List<Filter>> fetchCategories(final boolean refreshFromCloud) {
        // The response list is flattened into single CategoryResponse items, each is turned into a
        // Filter, and all are collected back into one list; toList emits once, after the source
        // completes, so doOnNext sees the whole list.
        return this.cloudApi.getCategories().flatMapIterable(CategoryListMapper.INSTANCE).map(new FilterMapAdapter(CategoryToFilterMapper.INSTANCE)).toList().doOnNext(new rx.functions.Action1<List<Filter>>() {
            @Override
            public final void call(List<Filter> it) {
                // Runs before the switch to the main thread; with an empty response this clears
                // every stored set and related filter and inserts none.
                if (refreshFromCloud) {
                    refreshFilters(it);
                }

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private final void saveFilters(List<Filter> results) {
        this.filterSetDataSource.insertSets(results);
        this.relatedFilterDataSource.insertRelatedFilters(results);
    }

    private final void refreshFilters(List<Filter> results) {
        // Clearing before saving stops old and new entries from being stored side by side.
        this.clearFilters();
        this.saveFilters(results);
    }

    private final void clearFilters() {
        this.filterSetDataSource.deleteAllSets();
        this.relatedFilterDataSource.clearRelatedFilters();
    }

    public final rx.Observable<List<Filter>> fetchRelatedFilters(List<Long> relatedFilterIds, List<Long> setIds) {
        rx.Observable relatedFilters = this.relatedFilterDataSource.getRelatedFilterItems(relatedFilterIds, setIds).flatMapIterable(RelatedFilterListMapper.INSTANCE).map(new FilterMapAdapter(RelatedFilterToFilterMapper.INSTANCE)).toList();
        return relatedFilters.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final rx.Observable<List<BookSummary>> getBooks() {
        return this.bookDataSource.getAllBooks().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
