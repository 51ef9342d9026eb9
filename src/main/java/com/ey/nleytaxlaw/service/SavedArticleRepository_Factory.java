/*
 * Dagger factory that produces SavedArticleRepository instances from a data source provider.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SavedArticleRepository_Factory implements Factory<SavedArticleRepository> {

    private final Provider<SavedArticleDataSource> savedArticleDataSourceProvider;

    public SavedArticleRepository_Factory(final Provider<SavedArticleDataSource> savedArticleDataSourceProvider) {
        this.savedArticleDataSourceProvider = savedArticleDataSourceProvider;
    }

    public static Factory<SavedArticleRepository> create(final Provider<SavedArticleDataSource> savedArticleDataSourceProvider) {
        return new SavedArticleRepository_Factory(savedArticleDataSourceProvider);
    }

    /**
     * Builds a new repository on each call, using whatever data source the provider returns at
     * that moment.
     */
    @Override
    public SavedArticleRepository get() {
        return new SavedArticleRepository(savedArticleDataSourceProvider.get());
    }
}
