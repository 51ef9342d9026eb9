package com.ey.nleytaxlaw.network.api;

import f.d0;

import h.s.e_2;
import h.s.p;

import i.d_2;

public interface AboutApi {

    /**
     * Only these paths start with a slash; the api/v1 paths elsewhere do not.
     */
    @e_2("/static/about/update.html")
    d_2<d0> getUpdateHtml();

    @e_2("/static/about/{path}")
    d_2<d0> getAboutPage(@p("path") String path);

}
