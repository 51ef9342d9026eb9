package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.GetBookByAliasRequest;

import f.d0;

import h.s.a_2;
import h.s.e_2;
import h.s.l;
import h.s.p;
import h.s.q;

import i.d_2;

import java.util.List;

public interface BookApi {

    /**
     * Search and alias lookup send a request object. The other two calls take an id in the path or
     * a list of ids.
     */
    @l("api/v1/books/search")
    d_2<BooksSearchResponse> searchBooks(@a_2 BookSearchRequest model);

    @l("api/v1/books/part/alias")
    d_2<BookAliasResponse> getBookByAlias(@a_2 GetBookByAliasRequest model);

    @e_2("api/v1/books/{id}/zip")
    d_2<d0> downloadBookZip(@p("id") Long id);

    /**
     * The ids are sent under the name filterIds, not idList.
     */
    @e_2("api/v1/books")
    d_2<List<BookResponse>> getBooksByIds(@q("filterIds") List<Long> idList);

}
