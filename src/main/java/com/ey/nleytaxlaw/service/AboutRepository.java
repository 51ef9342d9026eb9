package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.network.api.AboutApi;

import e.k.c.h_2;
import f.d0;
import i.d_2;

public final class AboutRepository {
    private final AboutApi api;

    /**
     * Every call builds a new pipeline for the given page. loadUpdates applies the same two
     * scheduler steps in the same order.
     */
    public final d_2<d0> loadAbout(String page) {
        h_2.b(page, "page");
        d_2<d0> observable = api.getAboutPage(page)
                .b(i.r.a_2.d())
                .a(i.l.b.a_2.b());
        h_2.a(observable, "api.staticAbout(page)\n  …dSchedulers.mainThread())");
        return observable;
    }

    public final d_2<d0> loadUpdates() {
        d_2<d0> observable = api.getUpdateHtml()
                .b(i.r.a_2.d())
                .a(i.l.b.a_2.b());
        h_2.a(observable, "api.updates\n            …dSchedulers.mainThread())");
        return observable;
    }

    public AboutRepository(AboutApi api) {
        h_2.b(api, "api");
        this.api = api;
    }
}
