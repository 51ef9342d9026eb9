/*
 * Dagger factory that builds a RelatedArticleRepository from the two API providers. create wraps
 * the providers once, and get is then called whenever a repository is needed.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.PartApi;
import com.ey.nleytaxlaw.network.api.RelatedArticleApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RelatedArticleRepository_Factory implements Factory<RelatedArticleRepository> {

    private final Provider<PartApi> partApiProvider;
    private final Provider<RelatedArticleApi> relatedArticleApiProvider;

    public RelatedArticleRepository_Factory(final Provider<PartApi> partApiProvider,
                                            final Provider<RelatedArticleApi> relatedArticleApiProvider) {
        this.partApiProvider = partApiProvider;
        this.relatedArticleApiProvider = relatedArticleApiProvider;
    }

    public static Factory<RelatedArticleRepository> create(final Provider<PartApi> partApiProvider,
                                                           final Provider<RelatedArticleApi> relatedArticleApiProvider) {
        return new RelatedArticleRepository_Factory(partApiProvider, relatedArticleApiProvider);
    }

    /**
     * Each call asks both providers again and builds a new repository. Any sharing or scoping
     * comes from what the providers return, not from this class.
     */
    @Override
    public RelatedArticleRepository get() {
        return new RelatedArticleRepository(partApiProvider.get(), relatedArticleApiProvider.get());
    }
}
