/*
 * Dagger factory that returns a new PartsHistoryInteractor on each get call and resolves the part
 * API provider each time; create only stores the provider.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.PartApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartsHistoryInteractorFactory implements Factory<PartsHistoryInteractor> {
    private final Provider<PartApi> apiProvider;

    public PartsHistoryInteractorFactory(Provider<PartApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public PartsHistoryInteractor get() {
        return new PartsHistoryInteractor(apiProvider.get());
    }

    public static Factory<PartsHistoryInteractor> create(Provider<PartApi> apiProvider) {
        return new PartsHistoryInteractorFactory(apiProvider);
    }
}
