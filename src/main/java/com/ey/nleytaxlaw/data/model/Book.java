/*
 * Represents a book built from a BookResponse together with the raw JSON it came from, and turns
 * its table-of-contents and filter-meta response lists into Toc and FilterMeta lists. The string
 * fields start empty and their setters reject null, while the two lists and the two dates may be
 * null. The two formatted getters render the dates through one shared day-month-year formatter.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.FilterMetaResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.TableOfContentResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class Book {

    private List<FilterMeta> filterMetas;
    private String foreignId = "";
    private long id;
    /**
     * Holds the jsonString passed to the response constructor unchanged; nothing in this class
     * parses it.
     */
    private String json = "";
    private String linkAlias = "";
    private String title = "";
    private List<Toc> tocs;
    private DateTime createdAt;
    private DateTime modifiedAt;

    /**
     * Prints a two-digit day, a two-digit month and a four-digit year, joined by hyphens. The
     * formatter is shared by both formatted getters.
     */
    private final DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");

    public Book() {
    }

    /**
     * createdAt is set only by the response constructor. With the no-arg constructor it stays
     * null, and a missing date gives an empty string.
     */
    public final String getCreatedAtFormatted() {
        String print = createdAt != null ? this.dtf.print(createdAt) : "";
        Intrinsics.checkExpressionValueIsNotNull(print, "dtf.print(createdAt)");
        return print;
    }

    public final List<FilterMeta> getFilterMetas() {
        return filterMetas;
    }

    public final String getForeignId() {
        return foreignId;
    }

    public final long getId() {
        return id;
    }

    public final String getJson() {
        return json;
    }

    public final String getLinkAlias() {
        return linkAlias;
    }

    /**
     * Follows the same rule as the created date: a null modifiedAt gives an empty string, so the
     * non-null check always passes.
     */
    public final String getModifiedAtFormatted() {
        String print = modifiedAt != null ? this.dtf.print(modifiedAt) : "";
        Intrinsics.checkExpressionValueIsNotNull(print, "dtf.print(modifiedAt)");
        return print;
    }

    public final String getTitle() {
        return title;
    }

    public final List<Toc> getTocs() {
        return tocs;
    }

    public final void setFilterMetas(List<FilterMeta> filterMetas) {
        this.filterMetas = filterMetas;
    }

    public final void setForeignId(String foreignId) {
        Intrinsics.checkParameterIsNotNull(foreignId, "<set-?>");
        this.foreignId = foreignId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setJson(String json) {
        Intrinsics.checkParameterIsNotNull(json, "<set-?>");
        this.json = json;
    }

    public final void setLinkAlias(String linkAlias) {
        Intrinsics.checkParameterIsNotNull(linkAlias, "<set-?>");
        this.linkAlias = linkAlias;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setTocs(List<Toc> tocs) {
        this.tocs = tocs;
    }

    public Book(BookResponse bookResponse, String jsonString) {
        Intrinsics.checkParameterIsNotNull(bookResponse, "response");
        Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
        Long id = bookResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "response.id");
        this.id = id.longValue();
        String title = bookResponse.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "response.title");
        this.title = title;
        String foreignId = bookResponse.getForeignId();
        Intrinsics.checkExpressionValueIsNotNull(foreignId, "response.foreignId");
        this.foreignId = foreignId;
        String linkAlias = bookResponse.getLinkAlias();
        Intrinsics.checkExpressionValueIsNotNull(linkAlias, "response.linkAlias");
        this.linkAlias = linkAlias;
        List<TableOfContentResponse> tableOfContents = bookResponse.getTableOfContents();
        ArrayList filterMetaList = null;
        // collectionSizeOrDefault uses the list's size as the initial capacity, or 10 if the value
        // is not a Collection. A null table of contents leaves tocs null rather than empty. For
        // example, three TableOfContentResponse items give a list of three Toc objects in the same
        // order.
        List tocList = tableOfContents != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(tableOfContents, 10)) : null;
        if (tocList != null) {
            for (TableOfContentResponse tableOfContentResponse : tableOfContents) {
                tocList.add(new Toc(tableOfContentResponse));
            }
        }
        // The cast holds because tocList is either null or the ArrayList built above.
        ArrayList<Toc> tocArrayList = (ArrayList) tocList;
        this.tocs = tocArrayList;
        List<FilterMetaResponse> filterMetaResponses = bookResponse.getFilterMetas();
        // Filter metas use the same null-preserving mapping: a missing list stays null, and an
        // empty list becomes an empty ArrayList.
        if (filterMetaResponses != null) {
            filterMetaList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterMetaResponses, 10));
        }
        if (filterMetaList != null) {
            for (FilterMetaResponse filterMetaResponse : filterMetaResponses) {
                filterMetaList.add(new FilterMeta(filterMetaResponse));
            }
        }
        this.filterMetas = filterMetaList;
        // Both dates are taken as given and may be null; the formatted getters handle that case.
        this.createdAt = bookResponse.getCreated();
        this.modifiedAt = bookResponse.getModified();
        this.json = jsonString;
    }
}
