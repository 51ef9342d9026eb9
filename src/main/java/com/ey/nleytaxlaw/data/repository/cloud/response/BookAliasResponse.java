/*
 * Gson-mapped holder for a book alias returned by the cloud API, made of four nullable ids read
 * from the JSON keys bookID, filterID, setID and tocID. Each id has a fluent setter that returns
 * this for chaining, plus a plain getter and setter. equals and hashCode compare all four ids by
 * value, and toString prints them one per indented line.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BookAliasResponse   {
  @SerializedName("bookID")
  private Long bookID = null;

  @SerializedName("filterID")
  private Long filterID = null;

  @SerializedName("setID")
  private Long setID = null;

  @SerializedName("tocID")
  private Long tocID = null;

  public BookAliasResponse bookID(Long bookID) {
    this.bookID = bookID;
    return this;
  }

   /**
   * Get bookID
   * @return bookID
  **/

  public Long getBookID() {
    return bookID;
  }

  public void setBookID(Long bookID) {
    this.bookID = bookID;
  }

  public BookAliasResponse filterID(Long filterID) {
    this.filterID = filterID;
    return this;
  }

   /**
   * Get filterID
   * @return filterID
  **/

  public Long getFilterID() {
    return filterID;
  }

  public void setFilterID(Long filterID) {
    this.filterID = filterID;
  }

  /**
   * This fluent setter takes the field's own name, setID, so the bean-style setter for the same
   * field is setSetID; both assign setID.
   */
  public BookAliasResponse setID(Long setID) {
    this.setID = setID;
    return this;
  }

   /**
   * Get setID
   * @return setID
  **/

  public Long getSetID() {
    return setID;
  }

  public void setSetID(Long setID) {
    this.setID = setID;
  }

  public BookAliasResponse tocID(Long tocID) {
    this.tocID = tocID;
    return this;
  }

   /**
   * Get tocID
   * @return tocID
  **/

  public Long getTocID() {
    return tocID;
  }

  public void setTocID(Long tocID) {
    this.tocID = tocID;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so an instance of a subclass is never equal to a
    // plain BookAliasResponse.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BookAliasResponse bookAlias = (BookAliasResponse) o;
    return Objects.equals(this.bookID, bookAlias.bookID) &&
        Objects.equals(this.filterID, bookAlias.filterID) &&
        Objects.equals(this.setID, bookAlias.setID) &&
        Objects.equals(this.tocID, bookAlias.tocID);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the four fields that equals compares, which keeps equal aliases hashing
    // alike; change both methods together.
    return Objects.hash(bookID, filterID, setID, tocID);
  }


  @Override
  public String toString() {

    String sb = "class BookAliasResponse {\n" +
        "    bookID: " + toIndentedString(bookID) + "\n" +
        "    filterID: " + toIndentedString(filterID) + "\n" +
        "    setID: " + toIndentedString(setID) + "\n" +
        "    tocID: " + toIndentedString(tocID) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every continuation line of a multi-line value by four spaces, so nested output stays
    // under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
