/*
 * Converts a RelatedArticleSearchResponse into a SearchRelatedArticleTextResponse for
 * RelatedArticleRepository.searchRelatedArticles, through the shared INSTANCE wrapped in
 * FunctionWrapper.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.SearchRelatedArticleTextResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleSearchResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SearchRelatedArticleTextMapper extends FunctionReference implements Function1{
	
	public static final SearchRelatedArticleTextMapper INSTANCE = new SearchRelatedArticleTextMapper();
	
	/**
	 * getOwner, getName and getSignature together describe this object to Kotlin reflection as the
	 * constructor of SearchRelatedArticleTextResponse that takes one RelatedArticleSearchResponse.
	 */
	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(SearchRelatedArticleTextResponse.class);
	}
	
	@Override
	public final String getName() {
		return "<init>";
	}
	
	@Override
	public final String getSignature() {
		return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/RelatedArticleSearchResponse;)V";
	}
	
	@Override
	public final SearchRelatedArticleTextResponse invoke(Object p1) {
		return new SearchRelatedArticleTextResponse((RelatedArticleSearchResponse) p1);
	}
	/**
	 * Passes arity 1 to FunctionReference, matching the single argument of invoke.
	 */
	SearchRelatedArticleTextMapper() {
		super(1);
	}
}
