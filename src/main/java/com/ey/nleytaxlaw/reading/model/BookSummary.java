package com.ey.nleytaxlaw.reading.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BookSummary {

  /**
   * primaryId and secondaryId are stored boxed, so their getters return Long while getBookId
   * returns long.
   */
  public BookSummary(long bookId, String title, long primaryId, long secondaryId) {
    Intrinsics.checkParameterIsNotNull(title, "title");
    this.bookId = bookId;
    this.title = title;
    this.primaryId = (long)primaryId;
    this.secondaryId = (long)secondaryId;
  }

  public final long getBookId() {
    return bookId;
  }

  public final Long getSecondaryId() {
    return secondaryId;
  }

  public final Long getPrimaryId() {
    return primaryId;
  }

  public final String getTitle() {
    return title;
  }

    /**
     * This constructor leaves primaryId and secondaryId null. Unboxing a null id into bookId
     * throws NullPointerException.
     */
    public BookSummary(BookResponse bookResponse) {
        Intrinsics.checkParameterIsNotNull(bookResponse, "bookResponse");
        Long id = bookResponse.getId();
        Intrinsics.checkExpressionValueIsNotNull((Object) id, "bookResponse.id");
        this.bookId = id;
        String title = bookResponse.getTitle();
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "bookResponse.title");
        this.title = title;
    }

  private long bookId;
  private String title;
  private Long primaryId;
  private Long secondaryId;
}
