package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.PartHistoryResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticlesOfPartSearchRequest;

import h.s.a_2;
import h.s.e_2;
import h.s.l;
import h.s.p;
import h.s.q;

import i.d_2;

import java.util.List;

public interface PartApi {

    /**
     * The parameter is named sequenceId but fills the {id} path segment.
     */
    @e_2("api/v1/parts/{id}/history")
    d_2<List<PartHistoryResponse>> getPartHistory(@p("id") Long sequenceId);

    /**
     * The part id fills the path, and the search criteria go in the request object.
     */
    @l("api/v1/parts/{partId}/relatedarticles/search")
    d_2<RelatedArticleSearchResponse> searchPartRelatedArticles(@p("partId") Long partId,
                                                              @a_2 RelatedArticlesOfPartSearchRequest model);

    /**
     * type is sent by name alongside the path id. Its accepted values are not fixed here.
     */
    @e_2("api/v1/parts/{partId}/relatedarticles")
    d_2<List<RelatedArticleResponse>> getRelatedArticles(@p("partId") Long partId,
                                                       @q("type") String type);
}
