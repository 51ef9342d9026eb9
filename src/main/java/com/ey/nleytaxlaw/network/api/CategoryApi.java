package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;

import h.s.e_2;

import i.d_2;

import java.util.List;

public interface CategoryApi {

    /**
     * Takes no parameters and returns a list of CategoryResponse.
     */
    @e_2("api/v1/categories")
    d_2<List<CategoryResponse>> getCategories();
}
