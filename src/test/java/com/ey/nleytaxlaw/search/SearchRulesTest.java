/*
 * Checks SearchPresenter with a real BookRepository whose BookApi and SearchHistoryView are
 * dynamic proxies. Every api call is recorded in sent and answered with the JSON from answer().
 * answer() reads the collection field at that moment, so each test sets collection before it
 * searches. Every view call is recorded in viewCalls as its name plus its arguments, and the list
 * passed to showSearchFilters is kept in filtersShown. Assertions compare these records, and
 * waitUntil is used where results come back asynchronously.
 */
package com.ey.nleytaxlaw.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.book.cache.BookFileStore;
import com.ey.nleytaxlaw.book.cache.BookLoader;
import com.ey.nleytaxlaw.data.model.FilterMeta;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.BooksSearchResponse;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.history.contract.SearchHistoryView;
import com.ey.nleytaxlaw.network.api.BookApi;
import com.ey.nleytaxlaw.presenter.SearchPresenter;
import com.ey.nleytaxlaw.service.BookRepository;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import rx.Observable;

/** The search rules: the length of a query, the filter types each collection keeps, the books a search is limited to. */
public class SearchRulesTest extends AppTestCase {
    /**
     * Each request the fake api received, in order. JUnit makes a new instance for every test, so
     * the list starts empty per test and is never cleared.
     */
    private final List<BookSearchRequest> sent = new ArrayList<>();
    /**
     * Entries read like "setSearchEnabled[false]": the method name followed by Arrays.toString of
     * its arguments. When the proxy passes null arguments, the entry is the bare name.
     */
    private final List<String> viewCalls = new ArrayList<>();
    private List<FilterMeta> filtersShown;
    private String collection;
    private SearchPresenter presenter;

    /** One hit, in a book with a filter of each type (the collection's own is `categorie`) and a second "Wet". */
    private String answer() {
        // Only the last meta call takes the replaceAll, since a method call binds tighter than the
        // + concatenation. It drops that entry's trailing comma, so the filters array is valid
        // JSON.
        return "{\"books\":[{\"bookId\":101,\"bookTitle\":\"B\",\"partId\":1012,\"partPlainText\":\"t\",\"partTitle\":\"A\",\"tocId\":5012}],"
                + "\"filters\":[" + meta(1, collection, 1, "categorie") + meta(11, "Vennootschapsbelasting", 2, "domein")
                + meta(21, "Wet", 3, "type") + meta(31, "België", 4, "jurisdictie") + meta(22, "Wet", 3, "type")
                .replaceAll(",$", "") + "]}";
    }

    private static String meta(long id, String title, long typeId, String type) {
        return "{\"filter\":{\"id\":" + id + ",\"filter\":\"" + title + "\"},\"filterType\":{\"id\":" + typeId
                + ",\"type\":\"" + type + "\"}},";
    }

    @Before
    public void presenterOnAnAnsweringApi() {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Every BookApi method gets the same treatment: args[0] is cast to BookSearchRequest, so
        // only calls whose first argument is such a request can pass through this fake.
        BookApi api = fake(BookApi.class, (name, args) -> {
            sent.add((BookSearchRequest) args[0]);
            return Observable.just(gson.fromJson(answer(), BooksSearchResponse.class));
        });
        presenter = new SearchPresenter(new BookRepository(api, BooksDataSource.Companion.getInstance(
                DbHelper.Companion.getInstance(app)), new BookLoader(app, gson), new BookFileStore(app)), null,
                app.getResources());
        presenter.attachSearchHistory(fake(SearchHistoryView.class, (name, args) -> {
            viewCalls.add(name + (args == null ? "" : Arrays.toString(args)));
            if (name.equals("showSearchFilters")) {
                filtersShown = (List<FilterMeta>) args[0];
            }
            return null;
        }));
    }

    @Test
    public void eachCollectionKeepsItsFilterTypes() {
        // Each row gives the collection title, the set filter id passed to saveFilter, and the
        // titles expected in the filter list. The answer always carries Vennootschapsbelasting,
        // Wet twice and België. So the rows expect the categorie filter left out and Wet shown
        // once in every collection, with the jurisdictie filter kept only for VDG.
        for (String[] c : new String[][] {{"NL", "1", "Vennootschapsbelasting, Wet"}, {"EU", "2", "Vennootschapsbelasting, Wet"},
                {"VDG", "3", "Vennootschapsbelasting, Wet, België"}}) {
            collection = c[0];
            viewCalls.clear();
            presenter.saveFilter("deelneming", Long.parseLong(c[1]));
            // Results reach the view asynchronously, so the filters are read only once this row's
            // showSearchBooks has been recorded.
            waitUntil("results in " + c[0], () -> viewCalls.stream().anyMatch(call -> call.startsWith("showSearchBooks")));
            presenter.hideFilterBar();
            assertEquals(c[0], c[2], filtersShown.stream().map(f -> f.getFilter().getTitle()).collect(Collectors.joining(", ")));
        }
    }

    @Test
    public void aQueryNeedsFourCharactersAndAnEmptyOneClears() {
        collection = "NL";
        // "btw" has three characters, so no request reaches the api and the first view call is
        // showError with the not-enough-characters text.
        presenter.saveFilter("btw", 1);
        assertTrue(sent.isEmpty());
        assertEquals("showError[" + RuntimeEnvironment.getApplication().getString(R.string.error_not_enough_search_characters) + "]",
                viewCalls.get(0));
        presenter.saveFilter("btwx", 1);
        assertEquals("btwx", sent.get(0).getSearchText());
        viewCalls.clear();
        // An empty query sends nothing, so sent stays at one request. The view is told to clear
        // the query, show an empty result list and disable search, in that order.
        presenter.saveFilter("", 1);
        assertEquals(1, sent.size());
        assertEquals(Arrays.asList("removeSearchQuery[]", "showSearchBooks[[]]", "setSearchEnabled[false]"), viewCalls);
    }

    @Test
    public void aFilteredSearchIsLimitedToTheCheckedFiltersOfTheCollection() {
        collection = "VDG";
        // 12 is checked and then unchecked, which leaves 31 and 32 in the order they were checked.
        presenter.selectBook(31);
        presenter.selectBook(12);
        presenter.selectBook(32);
        presenter.deselectBook(12);
        // The calls here yield three requests. The first, in set 3, carries no ids although 31 and
        // 32 are checked. The second, also in set 3, carries 31 and 32. The last, in set 2,
        // carries none, so ids checked under set 3 do not follow into set 2.
        presenter.saveFilter("dienstbetrekking", 3);
        presenter.removeFilter("dienstbetrekking", 3);
        presenter.confirmFilter();
        presenter.removeFilter("dienstbetrekking", 2);
        assertEquals("[[] in 3, [31, 32] in 3, [] in 2]", sent.stream()
                .map(r -> r.getFilterIds() + " in " + r.getSetFilterId()).collect(Collectors.toList()).toString());
    }

    /**
     * Each call on the proxy goes to answer with the method name and its arguments, which are null
     * for a method without parameters. This includes Object's equals, hashCode and toString.
     * Whatever answer returns becomes the call's result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer.apply(method.getName(), args));
    }
}
