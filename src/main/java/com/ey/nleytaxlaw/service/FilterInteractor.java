package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.network.api.CategoryApi;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;
import com.ey.nleytaxlaw.reading.model.BookSummary;

import java.util.List;

/**
 * Loads category filters, related filters and books. Keeps the locally stored sets and related
 * filters matching the latest category list from the cloud.
 */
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

    /**
     * Each cloud element becomes a Filter through CategoryToFilterMapper. When refreshFromCloud is
     * true, the received list replaces local storage; when false, storage is not touched.
     */
    public final i.d_2<List<Filter>> fetchCategories(final boolean refreshFromCloud) {
        i.d_2 categories = this.cloudApi.getCategories().a(CategoryListMapper.INSTANCE).b(new FilterMapAdapter(CategoryToFilterMapper.INSTANCE)).d().a(new i.n.b_2<List<Filter>>() {
            @Override
            public final void a(List<Filter> it) {
                if (refreshFromCloud) {
                    FilterInteractor interactor = FilterInteractor.this;
                    interactor.refreshFilters(it);
                }

            }
        }).b(i.r.a_2.d()).a(i.l.b.a_2.b());
        return categories;
    }

    private final void saveFilters(List<Filter> results) {
        this.filterSetDataSource.insertSets(results);
        this.relatedFilterDataSource.insertRelatedFilters(results);
    }

    /**
     * Clearing must come first, because saving and then clearing would wipe the list just
     * received. Afterwards storage holds only these results, so an empty list leaves it empty.
     */
    private final void refreshFilters(List<Filter> results) {
        this.clearFilters();
        this.saveFilters(results);
    }

    /**
     * Both stores are emptied so no set or related filter from an earlier list survives.
     */
    private final void clearFilters() {
        this.filterSetDataSource.deleteAllSets();
        this.relatedFilterDataSource.clearRelatedFilters();
    }

    public final i.d_2<List<Filter>> fetchRelatedFilters(List<Long> relatedFilterIds, List<Long> setIds) {
        i.d_2 relatedFilters = this.relatedFilterDataSource.getRelatedFilterItems(relatedFilterIds, setIds).a(RelatedFilterListMapper.INSTANCE).b(new FilterMapAdapter(RelatedFilterToFilterMapper.INSTANCE)).d();
        i.d_2 scheduled = relatedFilters.b(i.r.a_2.d()).a(i.l.b.a_2.b());
        return scheduled;
    }

    public final i.d_2<List<BookSummary>> getBooks() {
        i.d_2<List<BookSummary>> books = this.bookDataSource.getAllBooks().b(i.r.a_2.d()).a(i.l.b.a_2.b());
        return books;
    }
}
