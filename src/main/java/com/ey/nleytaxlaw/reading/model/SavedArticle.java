/*
 * Describes an article saved to a dossier: the saved-entry id, the dossier, the book and article
 * titles, and the book, table-of-contents and sequence ids that locate the article. Instances
 * never change after construction. equals and hashCode use all seven fields in the same order, so
 * equal objects always hash alike. dossierId is compared and printed but has no getter.
 */
package com.ey.nleytaxlaw.reading.model;

import kotlin.jvm.internal.Intrinsics;

public final class SavedArticle {

  /**
   * Titles are checked for null up front. Every other argument is a primitive long, so a caller
   * must supply each id and none can be absent.
   */
  public SavedArticle(long savedArticleId, long dossierId, String bookTitle, String articleTitle,
                      long bookId, long tocId, long sequenceId) {
    Intrinsics.checkParameterIsNotNull(bookTitle, "bookTitle");
    Intrinsics.checkParameterIsNotNull(articleTitle, "articleTitle");
    this.savedArticleId = savedArticleId;
    this.dossierId = dossierId;
    this.bookTitle = bookTitle;
    this.articleTitle = articleTitle;
    this.bookId = bookId;
    this.tocId = tocId;
    this.sequenceId = sequenceId;
  }

  public final String getBookTitle() {
    return bookTitle;
  }

  public final String getArticleTitle() {
    return articleTitle;
  }

  public final long getSequenceId() {
    return sequenceId;
  }

  public final long getTocId() {
    return tocId;
  }

  public final long getBookId() {
    return bookId;
  }

  public final long getSavedArticleId() {
    return savedArticleId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof SavedArticle) {
      SavedArticle article = (SavedArticle) other;
      // Two saved articles with the same savedArticleId but a different dossierId are not equal,
      // because every field must match.
      return savedArticleId == article.savedArticleId
              && dossierId == article.dossierId
              && Intrinsics.areEqual(bookTitle, article.bookTitle)
              && Intrinsics.areEqual(articleTitle, article.articleTitle)
              && bookId == article.bookId
              && tocId == article.tocId
              && sequenceId == article.sequenceId;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each long is folded into an int by XORing its high 32 bits into its low 32 bits. For
    // example, savedArticleId 3 gives 3, and the next step makes the result 31*3 plus the folded
    // dossierId.
    int result = (int)(savedArticleId ^ (savedArticleId >>> 32));
    result = 31 * result + (int) (dossierId ^ (dossierId >>> 32));
    result = 31 * result + (bookTitle != null ? bookTitle.hashCode() : 0);
    result = 31 * result + (articleTitle != null ? articleTitle.hashCode() : 0);
    result = 31 * result + (int) (bookId ^ (bookId >>> 32));
    result = 31 * result + (int) (tocId ^ (tocId >>> 32));
    result = 31 * result + (int) (sequenceId ^ (sequenceId >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // The label prints savedArticleId as "id", e.g. SavedArticle(id=7, dossierId=2, ...).
    return "SavedArticle(id=" + savedArticleId +
        ", dossierId=" + dossierId +
        ", bookTitle=" + bookTitle +
        ", articleTitle=" + articleTitle +
        ", bookId=" + bookId +
        ", tocId=" + tocId +
        ", sequenceId=" + sequenceId +
        ")";
  }

  private long savedArticleId;
  private long dossierId;
  private String bookTitle;
  private String articleTitle;
  private long bookId;
  private long tocId;
  private long sequenceId;
}
