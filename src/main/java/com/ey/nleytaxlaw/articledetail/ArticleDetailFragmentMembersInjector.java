/*
 * Sets the presenter field of an ArticleDetailFragment from a SettingsView provider; the
 * constructor and create build the same injector, and each injectMembers call draws a fresh value
 * from that provider.
 */
package com.ey.nleytaxlaw.articledetail;

import com.ey.nleytaxlaw.history.contract.SettingsView;
import com.ey.nleytaxlaw.ui.view.fragment.feature.articledetail.ArticleDetailFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns ArticleDetailFragment.relatedArticleDetailPresenter directly, so that field has to stay non-private and
 * reachable from this package.
 */
public final class ArticleDetailFragmentMembersInjector implements MembersInjector<ArticleDetailFragment> {
  private final Provider<SettingsView> provider;

  public ArticleDetailFragmentMembersInjector(Provider<SettingsView> provider) {

	this.provider = provider;
  }

  @Override
  public void injectMembers(ArticleDetailFragment instance) {
    // A null fragment is rejected before the provider is asked, so no presenter is requested for
    // nothing.
    if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
    }
	instance.relatedArticleDetailPresenter = provider.get();
  }

  public static MembersInjector<ArticleDetailFragment> create(Provider<SettingsView> provider) {

	return new ArticleDetailFragmentMembersInjector(provider);
  }
}
