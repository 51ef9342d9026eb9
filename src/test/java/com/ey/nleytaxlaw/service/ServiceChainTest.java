/*
 * Takes the app's repositories and interactors out of the component's private provider fields and
 * calls their Observable methods. Each stream is blocked on with first or run before the values
 * are asserted. first returns the first value and fails the test on an error; run hands the error
 * back for the case that expects one.
 */
package com.ey.nleytaxlaw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.data.model.*;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookSearchRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticleRequest;
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticlesOfPartSearchRequest;
import com.ey.nleytaxlaw.di.AppComponent;
import com.ey.nleytaxlaw.error.ErrorHelper;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.reading.model.BookSummary;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Provider;
import rx.Observable;

/** The service chains the jobs use, through the component's objects, against the server replacement. */
public class ServiceChainTest extends AppTestCase {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void categoriesAreStoredAsSetsWithTheirFiltersAndASubCategoryListsItsBooks() throws Exception {
        FilterInteractor filters = provided("filterInteractor");
        // Each category is rendered as "id title count". For example, "1 NL 3" is set 1, titled
        // NL, with three related filters.
        assertEquals(List.of("1 NL 3", "2 EU 2", "3 VDG 2"), map(first(filters.fetchCategories(true)),
                f -> f.getId() + " " + f.getTitle() + " " + f.getRelatedFilters().size()));
        // Ids 13 and 31 with set ids 2 and 3 give one entry per set, each checked by its title and
        // its first related filter: EU with Omzetbelasting, VDG with België.
        assertEquals(List.of("EU Omzetbelasting", "VDG België"), map(first(filters.fetchRelatedFilters(
                List.of(13L, 31L), List.of(2L, 3L))), f -> f.getTitle() + " " + f.getRelatedFilters().get(0).getTitle()));

        BookRepository books = provided("bookRepository");
        assertEquals(List.of("Verdrag Nederland-België 2001", "Verdrag Nederland-Duitsland 2012"),
                map(first(books.fetchBooks(List.of(12L, 3L))), BookSummary::getTitle));
    }

    @Test
    public void aBookIsDownloadedParsedSavedForOfflineUseAndLoadedBack() throws Exception {
        BookRepository books = provided("bookRepository");
        Book book = first(books.fetchBook(101));
        assertEquals("Wet op de vennootschapsbelasting 1969 01-03-2018", book.getTitle() + " " + book.getCreatedAtFormatted());
        Article empty = book.getTocs().get(0).getArticle();
        Article changed = book.getTocs().get(1).getArticle();
        // The first table-of-contents entry has neither content nor history, and the second has
        // both, so both values of each flag are covered.
        assertFalse(empty.getHasContent() || empty.getHasHistory());
        assertTrue(changed.getHasContent() && changed.getHasHistory());

        // The download alone does not store the book. saveBook with 1 and 11 does, and the summary
        // listed below gives back exactly those two as set id and related filter id.
        assertFalse(books.isBookDownloaded(101));
        books.saveBook(book, 1, 11);
        assertTrue(books.isBookDownloaded(101));
        Book saved = first(books.loadBook(101));
        assertEquals(book.getTitle() + " 15-01-2022", saved.getTitle() + " " + saved.getModifiedAtFormatted());
        assertEquals(changed.getTitle(), saved.getTocs().get(1).getArticle().getTitle());
        BookSummary listed = first(this.<FilterInteractor>provided("filterInteractor").getBooks()).get(0);
        assertEquals(List.of(101L, 1L, 11L), List.of(listed.getBookId(), listed.getSetId(), listed.getRelatedFilterId()));

        // Book 999 does not exist. run keeps the error instead of failing the test, and the
        // translator turns it into the not-found text.
        Throwable unknown = run(books.fetchBook(999), new ArrayList<>());
        assertEquals(res.getString(R.string.error_http_not_found), ErrorHelper.translator.translate(unknown, res));
    }

    @Test
    public void textIsSearchedWithAndWithoutABookFilterAndAnAliasIsResolved() throws Exception {
        BookRepository books = provided("bookRepository");
        // No filter ids are given, so parts of every book may match; two match in all.
        SearchBookResponse all = first(books.searchBooks(search(List.of())));
        assertEquals(List.of(3012L, 3021L), map(all.getBooks(), BookSearchResult::getArticleId));
        assertEquals(2, (int) all.getNumberOfResults());
        assertTrue(map(all.getFilters(), m -> m.getFilterType().getType()).containsAll(List.of("domein", "type", "jurisdictie")));
        assertEquals(List.of("Verdrag Nederland-Duitsland 2012"), // 32: Duitsland
                map(first(books.searchBooks(search(List.of(32L)))).getBooks(), BookSearchResult::getTitle));

        // The alias goes out with its "regeling=" prefix. The answer is checked in the order book,
        // set, related filter, table-of-contents id.
        BookAlias alias = first(books.findBookByAlias(new BookAliasRequest("regeling=vpb-art-13")));
        assertEquals(List.of(101L, 1L, 11L, 5013L),
                List.of(alias.getBookId(), alias.getSetId(), alias.getRelatedFilterId(), alias.getTocId()));
    }

    @Test
    public void aPartHasItsHistoryAndRelatedDocumentsByTypeBySearchAndByEcli() throws Exception {
        List<Article> versions = first(this.<PartsHistoryInteractor>provided("partsHistoryInteractor").getPartsHistory(1012));
        assertEquals(List.of("01-01-2022", "01-01-2019", "01-01-2015"), map(versions, v -> v.getVersion().getValidFromFormatted()));
        assertTrue(versions.get(0).getDiffHtml().contains("<span class='highlightNw'>open fondsen voor gemene rekening"));

        RelatedArticleRepository related = provided("relatedArticleRepository");
        assertEquals(List.of("Belastingplicht van een open fonds voor gemene rekening", "Coöperatie zonder onderneming"),
                map(first(related.getRelatedArticles(1012, "j")), RelatedArticle::getTitle));
        // "gevestigd" is in no title of the part's j documents, so the search without full text
        // finds none. With full text included, one document matches.
        assertEquals(0, first(related.searchRelatedArticles(1012, relatedSearch("gevestigd", false))).getNumberOfResults());
        assertEquals(List.of("Coöperatie zonder onderneming"), map(first(related.searchRelatedArticles(1012,
                relatedSearch("gevestigd", true))).getRelatedArticles(), RelatedArticle::getTitle));
        RelatedArticleRequest ecli = new RelatedArticleRequest();
        ecli.setDocumentId("ECLI:NL:HR:2018:2345");
        assertEquals("Deelneming via een hybride lening", first(related.getRelatedArticle(ecli)).getTitle());
    }

    @Test
    public void anAboutPageAndTheUpdatePageArePreparedForShowing() throws Exception {
        AboutRepository about = provided("aboutRepository");
        // toAboutHtml is expected to add the about body class and a viewport meta tag to the
        // loaded page.
        String page = BookHtmlBuilder.Companion.toAboutHtml(first(about.loadAbout("social_media.html")).string(), res);
        assertTrue(page.contains("<body class=\"about\">") && page.contains("name=\"viewport\"") && !page.contains("203.0.113"));
        assertTrue(first(about.loadUpdates()).string().contains("<title>Updates</title>"));
    }

    private static BookSearchRequest search(List<Long> filterIds) {
        return new BookSearchRequest(new SearchBookTextRequest(filterIds, "Dienstbetrekking", 3));
    }

    private static RelatedArticlesOfPartSearchRequest relatedSearch(String query, boolean fullText) {
        // Searches the part's documents of type j. The boolean is the only thing that differs
        // between the two searches of the related-document test.
        return new RelatedArticlesOfPartSearchRequest(new SearchRelatedArticleTextRequest(query, "j", fullText));
    }

    /** The object of a provider the component keeps in a private field. */
    @SuppressWarnings("unchecked")
    private <T> T provided(String field) throws Exception {
        // getDeclaredField finds only fields declared on AppComponent itself, and the name must
        // match exactly or NoSuchFieldException ends the test. setAccessible is needed because the
        // field is private.
        Field f = AppComponent.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((Provider<T>) f.get(App.getComponent())).get();
    }

    private static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    /** Subscribes and runs the main thread until the stream ends; gives its error. */
    private static <T> Throwable run(Observable<T> source, List<T> values) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // Each value goes into the list. An error and completion both set done, so the wait ends
        // either way.
        source.subscribe(values::add, e -> { error.set(e); done.set(true); }, () -> done.set(true));
        waitUntil("the stream to end", done::get);
        return error.get();
    }

    private static <T> T first(Observable<T> source) {
        List<T> values = new ArrayList<>();
        Throwable error = run(source, values);
        // An error fails the test with the original error as cause. values.get(0) throws when the
        // stream completed without a value, and any later values are ignored.
        if (error != null) throw new AssertionError(error);
        return values.get(0);
    }
}
