/*
 * Fills RelatedArticleFragment.relatedArticlePresenter from a RelatedView provider, so that field
 * must be reachable from this package; create is a static shorthand for the constructor.
 */
package com.ey.nleytaxlaw.articledetail;

import com.ey.nleytaxlaw.history.contract.RelatedView;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RelatedArticleFragmentMembersInjector implements MembersInjector<RelatedArticleFragment> {
  private final Provider<RelatedView> provider;

  public RelatedArticleFragmentMembersInjector(Provider<RelatedView> provider) {

	this.provider = provider;
  }

  @Override
  public void injectMembers(RelatedArticleFragment instance) {
    if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
    }
	// The provider is asked on every call, so whether fragments share one presenter is decided by
	// that provider.
	instance.relatedArticlePresenter = provider.get();
  }

  public static MembersInjector<RelatedArticleFragment> create(Provider<RelatedView> provider) {

	return new RelatedArticleFragmentMembersInjector(provider);
  }
}
