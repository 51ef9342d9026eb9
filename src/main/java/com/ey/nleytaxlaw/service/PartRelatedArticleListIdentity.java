package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;

import java.util.List;

import rx.functions.Func1;

// Passes the response list through unchanged so it can be flattened into its items.
final class PartRelatedArticleListIdentity<T, R> implements Func1 {
	
	/**
	 * It holds no state, so one shared instance serves every stream.
	 */
	public static final PartRelatedArticleListIdentity INSTANCE = new PartRelatedArticleListIdentity();
	
	public final List<RelatedArticleResponse> identity(List<RelatedArticleResponse> pass) {
		return pass;
	}
	
	/**
	 * This is the raw Func1 entry point. A non-list input fails here with a ClassCastException.
	 */
	@Override
	public final Object call(Object var) {
		return this.identity((List<RelatedArticleResponse>) var);
	}
}
