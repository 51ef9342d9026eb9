/*
 * Retrofit book endpoints returning RxJava Observables. They cover searches and alias lookups sent
 * as POST bodies, a book's zip archive returned as a raw body, and a book list filtered by ids.
 */
package com.ey.nleytaxlaw.network.api;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.GetBookByAliasRequest;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;

public interface BookApi {

    @POST("api/v1/books/search")
    Observable<BooksSearchResponse> searchBooks(@Body BookSearchRequest model);

    @POST("api/v1/books/part/alias")
    Observable<BookAliasResponse> getBookByAlias(@Body GetBookByAliasRequest model);

    @GET("api/v1/books/{id}/zip")
    Observable<ResponseBody> downloadBookZip(@Path("id") Long id);

    /**
     * Retrofit sends each list element as its own filterIds query parameter, so ids 1 and 2 give
     * ?filterIds=1&filterIds=2, and an empty list adds none.
     */
    @GET("api/v1/books")
    Observable<List<BookResponse>> getBooksByFilters(@Query("filterIds") List<Long> filterIds);

}
