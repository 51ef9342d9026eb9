/*
 * Dagger factory that produces a new RecentArticleInteractor on every get call, each time asking
 * the provider for the recent-article data source; create only wraps the provider.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentArticleInteractorFactory implements Factory<RecentArticleInteractor> {
    private final Provider<RecentArticleDataSource> recentArticleDataSourceProvider;

    public RecentArticleInteractorFactory(Provider<RecentArticleDataSource> recentArticleDataSourceProvider) {
        this.recentArticleDataSourceProvider = recentArticleDataSourceProvider;
    }

    @Override
    public RecentArticleInteractor get() {
        // Whether interactors share one data source depends on the provider's scoping.
        return new RecentArticleInteractor(recentArticleDataSourceProvider.get());
    }

    public static Factory<RecentArticleInteractor> create(Provider<RecentArticleDataSource> recentArticleDataSourceProvider) {
        return new RecentArticleInteractorFactory(recentArticleDataSourceProvider);
    }
}
