/*
 * Dagger factory for FilterInteractor that holds one provider per dependency: the category API,
 * the set data source, the related-filter data source and the books data source. Each get call
 * resolves all four providers again and passes them to the constructor in that order, returning a
 * new interactor every time.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.CategoryApi;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterInteractorFactory implements Factory<FilterInteractor> {
    private final Provider<CategoryApi> cloudApiProvider;

    private final Provider<SetDataSource> filterSetDataSourceProvider;

    private final Provider<RelatedFilterDataSource> relatedFilterDataSourceProvider;

    private final Provider<BooksDataSource> bookDataSourceProvider;

    public FilterInteractorFactory(Provider<CategoryApi> cloudApiProvider, Provider<SetDataSource> filterSetDataSourceProvider, Provider<RelatedFilterDataSource> relatedFilterDataSourceProvider, Provider<BooksDataSource> bookDataSourceProvider) {
        this.cloudApiProvider = cloudApiProvider;
        this.filterSetDataSourceProvider = filterSetDataSourceProvider;
        this.relatedFilterDataSourceProvider = relatedFilterDataSourceProvider;
        this.bookDataSourceProvider = bookDataSourceProvider;
    }

    @Override
    public FilterInteractor get() {
        // Whether interactors share these dependencies is decided by the providers' scoping, not
        // here.
        return new FilterInteractor(cloudApiProvider.get(), filterSetDataSourceProvider.get(), relatedFilterDataSourceProvider.get(), bookDataSourceProvider.get());
    }

    public static Factory<FilterInteractor> create(Provider<CategoryApi> cloudApiProvider, Provider<SetDataSource> filterSetDataSourceProvider, Provider<RelatedFilterDataSource> relatedFilterDataSourceProvider, Provider<BooksDataSource> bookDataSourceProvider) {
        // Only stores the providers; none of them is queried until get runs.
        return new FilterInteractorFactory(cloudApiProvider, filterSetDataSourceProvider, relatedFilterDataSourceProvider, bookDataSourceProvider);
    }
}
