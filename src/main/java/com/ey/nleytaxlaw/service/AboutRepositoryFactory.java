/*
 * Dagger factory that builds a new AboutRepository on each get() call, taking the AboutApi from
 * its provider at that moment rather than when the factory is created.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.AboutApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AboutRepositoryFactory implements Factory<AboutRepository> {
  private final Provider<AboutApi> apiProvider;

  @Override
  public AboutRepository get() {
    return new AboutRepository(apiProvider.get());
  }

  public AboutRepositoryFactory(Provider<AboutApi> apiProvider) {
    this.apiProvider = apiProvider;
  }
  public static Factory<AboutRepository> create(Provider<AboutApi> apiProvider) {
    return new AboutRepositoryFactory(apiProvider);
  }
}
