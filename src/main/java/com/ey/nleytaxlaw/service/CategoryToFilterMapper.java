package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;

/**
 * Turns one CategoryResponse into a Filter with the Filter(CategoryResponse) constructor. The
 * single shared INSTANCE serves every call.
 */
final class CategoryToFilterMapper extends e.k.c.g_2 implements e.k.b.a_2<CategoryResponse, Filter> {
    public static final CategoryToFilterMapper INSTANCE = new CategoryToFilterMapper();

    @Override
    public final Filter a(CategoryResponse p1) {
        return new Filter(p1);
    }

    CategoryToFilterMapper() {
        super(1);
    }

    /**
     * "<init>" is the JVM name for a constructor.
     */
    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final e.m.e_2 e() {
        return e.k.c.j.a(Filter.class);
    }

    @Override
    public final String f() {
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/cloud/response/CategoryResponse;)V";
    }
}
