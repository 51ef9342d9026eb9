package com.ey.nleytaxlaw.reading.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BookSummary {

  /**
   * setId and relatedFilterId are stored boxed, so their getters return Long while getBookId
   * returns long.
   */
  public BookSummary(long bookId, String title, long setId, long relatedFilterId) {
    Intrinsics.checkParameterIsNotNull(title, "title");
    this.bookId = bookId;
    this.title = title;
    this.setId = setId;
    this.relatedFilterId = relatedFilterId;
  }

  public final long getBookId() {
    return bookId;
  }

  public final Long getRelatedFilterId() {
    return relatedFilterId;
  }

  public final Long getSetId() {
    return setId;
  }

  public final String getTitle() {
    return title;
  }

    /**
     * This constructor leaves setId and relatedFilterId null. Unboxing a null id into bookId
     * throws NullPointerException.
     */
    public BookSummary(BookResponse bookResponse) {
        Intrinsics.checkParameterIsNotNull(bookResponse, "bookResponse");
        Long id = bookResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "bookResponse.id");
        this.bookId = id;
        String title = bookResponse.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "bookResponse.title");
        this.title = title;
    }

  private long bookId;
  private String title;
  private Long setId;
  private Long relatedFilterId;
}
