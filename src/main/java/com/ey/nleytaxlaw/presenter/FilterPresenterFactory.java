/*
 * Builds a FilterPresenter from two injected providers. Each get call takes one FilterInteractor
 * and one Resources from them and passes both to the presenter's constructor.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.FilterInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class e.g. is used by Dagger to create instances of FilterPresenter.
 *
 */
public final class FilterPresenterFactory implements Factory<FilterPresenter> {
    private final Provider<FilterInteractor> serviceProvider;
    private final Provider<Resources> resourcesProvider;

    public FilterPresenterFactory(
            Provider<FilterInteractor> serviceProvider,
            Provider<Resources> resourcesProvider) {
        this.serviceProvider = serviceProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public FilterPresenter get() {
        // A new presenter is made on every call; createFactory is only a static way to build this
        // factory from the same two providers.
        return new FilterPresenter(
                serviceProvider.get(),
                resourcesProvider.get());
    }

    public static Factory<FilterPresenter> createFactory(
            Provider<FilterInteractor> serviceProvider,
            Provider<Resources> resourcesProvider) {
        return new FilterPresenterFactory(serviceProvider, resourcesProvider);
    }
}
