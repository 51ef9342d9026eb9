/*
 * Kotlin function reference to the Article constructor that takes a PartHistoryResponse: invoke
 * builds one Article per item, and the getName, getOwner and getSignature overrides describe that
 * constructor to Kotlin reflection.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;

final class PartsHistoryToArticleMapper extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public static final PartsHistoryToArticleMapper INSTANCE = new PartsHistoryToArticleMapper();

    @Override
    public final Article invoke(Object p1) {
        // The cast is unchecked, so an item that is not a PartHistoryResponse throws
        // ClassCastException.
        return new Article((PartHistoryResponse) p1);
    }

    PartsHistoryToArticleMapper() {
        // Passes an arity of one, matching the single constructor argument.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Article.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/PartHistoryResponse;)V";
    }
}
