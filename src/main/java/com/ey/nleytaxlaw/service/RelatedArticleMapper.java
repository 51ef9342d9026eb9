/*
 * Turns one RelatedArticleResponse into a new RelatedArticle for
 * RelatedArticleRepository.getRelatedArticle, through the shared INSTANCE wrapped in
 * FunctionWrapper. Owner, name and signature describe it to Kotlin reflection as that constructor.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.RelatedArticle;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RelatedArticleMapper extends FunctionReference implements Function1 {
	
	public static final RelatedArticleMapper INSTANCE = new RelatedArticleMapper();
	
	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(RelatedArticle.class);
	}
	
	@Override
	public final String getName() {
		return "<init>";
	}
	
	@Override
	public final String getSignature() {
		return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/RelatedArticleResponse;)V";
	}
	
	@Override
	public final RelatedArticle invoke(Object p1) {
		// The cast throws ClassCastException for any other argument type.
		return new RelatedArticle((RelatedArticleResponse) p1);
	}
	
	RelatedArticleMapper() {
		// Arity 1 matches the one argument of invoke.
		super(1);
	}
}
