/*
 * Holds one recently read article entry: its sequence number, table-of-contents id, owning book
 * and the book and article titles. Instances never change after construction. equals, hashCode and
 * toString all cover the same five fields, so two entries match only when every field matches,
 * including sequenceId, which has no getter.
 */
package com.ey.nleytaxlaw.reading.model;

import kotlin.jvm.internal.Intrinsics;

public final class RecentArticle {

  /**
   * Both titles must be non-null, because the Kotlin checks throw at construction, so every
   * instance holds non-null titles.
   */
  public RecentArticle(long sequenceId, long tocId, long bookId, String bookTitle, String articleTitle) {
    Intrinsics.checkParameterIsNotNull(bookTitle, "bookTitle");
    Intrinsics.checkParameterIsNotNull(articleTitle, "articleTitle");
    this.sequenceId = sequenceId;
    this.tocId = tocId;
    this.bookId = bookId;
    this.bookTitle = bookTitle;
    this.articleTitle = articleTitle;
  }

  public final long getBookId() {
    return bookId;
  }

  public final String getBookTitle() {
    return bookTitle;
  }

  public final String getArticleTitle() {
    return articleTitle;
  }

  public final long getTocId() {
    return tocId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof RecentArticle) {
      RecentArticle article = (RecentArticle)other;
      // The primitive ids are compared first because they are cheap, then the titles; areEqual
      // treats two nulls as equal and otherwise delegates to String.equals.
      return sequenceId == article.sequenceId
          && tocId == article.tocId
          && bookId == article.bookId
          && Intrinsics.areEqual(bookTitle, article.bookTitle)
          && Intrinsics.areEqual(articleTitle, article.articleTitle);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each long folds its high half into its low half. sequenceId 5 gives 5, while 4294967297 (2^32
    // + 1) gives 4294967296, which casts to int 0.
    int result = (int) (sequenceId ^ (sequenceId >>> 32));
    // Multiplying by 31 before adding each field makes the hash depend on field order, so swapping
    // the tocId and bookId values changes it; e.g. sequenceId 0 and tocId 1 give 31*0+1 = 1.
    result = 31 * result + (int) (tocId ^ (tocId >>> 32));
    result = 31 * result + (int) (bookId ^ (bookId >>> 32));
    result = 31 * result + (bookTitle != null ? bookTitle.hashCode() : 0);
    result = 31 * result + (articleTitle != null ? articleTitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Produces, for example, RecentArticle(sequenceId=1, tocId=2, bookId=3, bookTitle=A,
    // articleTitle=B).
    return "RecentArticle(sequenceId=" + sequenceId +
            ", tocId=" + tocId +
            ", bookId=" + bookId +
            ", bookTitle=" + bookTitle +
            ", articleTitle=" + articleTitle +
            ")";
  }

  private long sequenceId;
  private long tocId;
  private long bookId;
  private String bookTitle;
  private String articleTitle;
}
