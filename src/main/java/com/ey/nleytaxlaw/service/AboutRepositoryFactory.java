package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.AboutApi;

import b.c.b_2;
import d.a.a_2;

public final class AboutRepositoryFactory implements b_2<AboutRepository> {
  private final a_2<AboutApi> apiProvider;

  @Override
  public AboutRepository get() {
    // Each get() asks the provider again and returns a new repository. Nothing is cached here.
    return new AboutRepository(apiProvider.get());
  }

  public AboutRepositoryFactory(a_2<AboutApi> apiProvider) {
    this.apiProvider = apiProvider;
  }
  public static b_2<AboutRepository> create(a_2<AboutApi> apiProvider) {
    return new AboutRepositoryFactory(apiProvider);
  }
}
