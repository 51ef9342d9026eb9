package com.ey.nleytaxlaw.di.factories;

import android.content.res.Resources;
import com.ey.nleytaxlaw.history.contract.FilterView;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalculatorFactory implements Factory<FilterView> {
  private final AppModule module;
  private final Provider<BookRepository> taxRulesProvider;
  private final Provider<RecentArticleInteractor> settingsProvider;
  private final Provider<Resources> resourcesProvider;

  public CalculatorFactory(AppModule module, Provider<BookRepository> taxRulesProvider, Provider<RecentArticleInteractor> settingsProvider,
                             Provider<Resources> resourcesProvider) {
    this.module = module;
    this.taxRulesProvider = taxRulesProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Every call pulls all three dependencies and has the module build a new FilterView; nothing is
   * cached here.
   */
  @Override
  public FilterView get() {
    // Argument order follows provideSearchPresenter(BookRepository, RecentArticleInteractor,
    // Resources), not the field names.
    FilterView filterView = module.provideSearchPresenter(taxRulesProvider.get(), settingsProvider.get(), resourcesProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching whoever
    // asked for the view.
    Preconditions.checkNotNull(filterView, "Cannot return null from a non-@Nullable @Provides method");
    return filterView;
  }

  public static Factory<FilterView> create(AppModule module, Provider<BookRepository> taxRulesProvider,
                                             Provider<RecentArticleInteractor> settingsProvider, Provider<Resources> resourcesProvider) {

    return new CalculatorFactory(module, taxRulesProvider, settingsProvider, resourcesProvider);
  }
}
