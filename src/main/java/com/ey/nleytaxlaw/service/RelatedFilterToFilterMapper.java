package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.reading.model.RelatedFilterGroup;

/**
 * Turns one RelatedFilterGroup into a Filter with the Filter(RelatedFilterGroup) constructor. The
 * single shared INSTANCE serves every call.
 */
final class RelatedFilterToFilterMapper extends e.k.c.g_2 implements e.k.b.a_2<RelatedFilterGroup, Filter> {
    public static final RelatedFilterToFilterMapper INSTANCE = new RelatedFilterToFilterMapper();

    @Override
    public final Filter a(RelatedFilterGroup p1) {
        return new Filter(p1);
    }

    RelatedFilterToFilterMapper() {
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
        return "<init>(Lcom/ey/nleytaxlaw/data/repository/local/database/model/SavedRelatedFilter;)V";
    }
}
