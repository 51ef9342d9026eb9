/*
 * Represents a filter with an id, a title and a list of related filters. It can be built from a
 * category response, a bare filter response, plain values, or a saved RelatedFilterGroup. Only the
 * category and group constructors fill relatedFilters; the other two leave it as a new empty list.
 * The relatedFilters setter rejects a null list, and the class is Serializable.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.navigation.BookConstants;
import com.ey.nleytaxlaw.data.repository.cloud.response.CategoryResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.FilterResponse;
import com.ey.nleytaxlaw.reading.model.RelatedFilterGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Filter implements Serializable {

    private long id;
    private String title;
    /**
     * Starts as an empty list, so a Filter built without related filters still returns a list
     * instead of null.
     */
    private List<RelatedFilter> relatedFilters = new ArrayList();

    public final long getId() {
        return id;
    }

    public final List<RelatedFilter> getRelatedFilters() {
        return relatedFilters;
    }

    public final String getTitle() {
        return title;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setRelatedFilters(List<RelatedFilter> relatedFilters) {
        Intrinsics.checkParameterIsNotNull(relatedFilters, "<set-?>");
        this.relatedFilters = relatedFilters;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    /**
     * The category's nested filter supplies the id and the title, and each related FilterResponse
     * becomes a RelatedFilter.
     */
    public Filter(CategoryResponse categoryResponse) {
        Intrinsics.checkParameterIsNotNull(categoryResponse, "response");
        this.relatedFilters = new ArrayList();
        FilterResponse filterResponse = categoryResponse.getFilter();
        Intrinsics.checkExpressionValueIsNotNull(filterResponse, "response.filter");
        Long id = filterResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "response.filter.id");
        this.id = id.longValue();
        // getFilter is read a second time for the title. Both reads are checked, so a category
        // without a filter already fails at the first check.
        FilterResponse categoryFilter = categoryResponse.getFilter();
        Intrinsics.checkExpressionValueIsNotNull(categoryFilter, "response.filter");
        String filter = categoryFilter.getFilter();
        Intrinsics.checkExpressionValueIsNotNull(filter, "response.filter.filter");
        this.title = filter;
        Iterable relatedFilterResponses = categoryResponse.getRelatedFilters();
        Intrinsics.checkExpressionValueIsNotNull(relatedFilterResponses, "response.relatedFilters");
        // The capacity comes from the related list's size, and the mapping keeps the response
        // order. For example, two related responses give a relatedFilters list of two
        // RelatedFilter objects in the same order.
        Collection relatedFilterList = new ArrayList(CollectionsKt.collectionSizeOrDefault(relatedFilterResponses, 10));
        Iterator it = relatedFilterResponses.iterator();
        while (it.hasNext()) {
            relatedFilterList.add(new RelatedFilter((FilterResponse) it.next()));
        }
        // toMutableList returns a new mutable list holding the mapped items, and that list becomes
        // the field.
        this.relatedFilters = CollectionsKt.toMutableList(relatedFilterList);
    }

    /**
     * Takes only the id and title from the response, so relatedFilters stays empty.
     */
    public Filter(FilterResponse filterResponse) {
        Intrinsics.checkParameterIsNotNull(filterResponse, "response");
        this.relatedFilters = new ArrayList();
        Long id = filterResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "response.id");
        this.id = id.longValue();
        String filter = filterResponse.getFilter();
        Intrinsics.checkExpressionValueIsNotNull(filter, "response.filter");
        this.title = filter;
    }

    public Filter(long id, String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.relatedFilters = new ArrayList();
        this.id = id;
        this.title = title;
    }

    /**
     * The title is looked up in BookConstants.CATEGORY_MAP by set id, so the set ids must
     * match that map's keys. The group's own filter list replaces the empty one.
     */
    public Filter(RelatedFilterGroup relatedFilterGroup) {
        Intrinsics.checkParameterIsNotNull(relatedFilterGroup, "savedRelatedFilter");
        this.relatedFilters = new ArrayList();
        this.id = relatedFilterGroup.getSetId();
        this.title = BookConstants.CATEGORY_MAP.get(relatedFilterGroup.getSetId());
        this.relatedFilters = relatedFilterGroup.getFilters();
    }
}
