package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;

import h.s.a_2;
import h.s.l;

import i.d_2;

import java.util.List;

public interface RelatedArticleApi {

    /**
     * Unlike the related-article calls in PartApi, no part id appears in the path; all criteria go
     * in the request object.
     */
    @l("api/v1/relatedarticles")
    d_2<List<RelatedArticleResponse>> searchRelatedArticles(@a_2 RelatedArticleRequest model);
}
