/*
 * Groups related filters under one set id, starting from a single RelatedFilter that the
 * constructor builds from filterId and the title. getFilters returns the internal list itself, so
 * a caller that adds to it changes this group.
 */
package com.ey.nleytaxlaw.reading.model;

import com.ey.nleytaxlaw.data.model.RelatedFilter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RelatedFilterGroup {

  public RelatedFilterGroup(long id, long filterId, String relatedFilterTitle, long setId) {
    Intrinsics.checkParameterIsNotNull(relatedFilterTitle, "relatedFilterTitle");
    this.setId = setId;
    this.filters = new ArrayList();
    this.filters.add(new RelatedFilter(filterId, relatedFilterTitle));
  }

  public final List<RelatedFilter> getFilters() {
    return filters;
  }

  public final long getSetId() {
    return setId;
  }

  private List<RelatedFilter> filters;
  private long setId;
}
