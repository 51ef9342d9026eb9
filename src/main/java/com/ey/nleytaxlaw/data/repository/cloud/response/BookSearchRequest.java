/*
 * Wire form of a book text search sent to the cloud API, serialized by Gson under the
 * @SerializedName keys. The only constructor copies each field from an app-side
 * SearchBookTextRequest and boxes its ints and long, so a request built this way has no null
 * numbers. Fluent setters returning this, bean getters and setters, and addFilterIdsItem let
 * callers adjust it afterwards. equals, hashCode and toString all cover the same six fields.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.ey.nleytaxlaw.data.model.SearchBookTextRequest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookSearchRequest   {
  @SerializedName("filterIds")
  private List<Long> filterIds = new ArrayList<>();

  @SerializedName("index")
  private Integer index = null;

  @SerializedName("maxResults")
  private Integer maxResults = null;

  @SerializedName("maxTextSize")
  private Integer maxTextSize = null;

  @SerializedName("searchText")
  private String searchText = null;

  @SerializedName("setFilterId")
  private Long setFilterId = null;

  public BookSearchRequest(SearchBookTextRequest searchBookTextRequest) {
    // Shares the list reference instead of copying it, so addFilterIdsItem changes the source
    // request's list too. It throws UnsupportedOperationException when that list is immutable, for
    // example one from Collections.emptyList() or List.of().
    this.filterIds = searchBookTextRequest.getFilterIds();
    // Auto-boxing the int getters means index, maxResults and maxTextSize are never null after
    // construction. For example, a source built with the three-argument SearchBookTextRequest
    // constructor gives index 0, maxResults 200 and maxTextSize 300.
    this.index = searchBookTextRequest.getIndex();
    this.maxResults = searchBookTextRequest.getMaxResults();
    this.maxTextSize = searchBookTextRequest.getMaxTextSize();
    this.searchText = searchBookTextRequest.getSearchText();
    // A source setFilterId of 0 becomes Long 0 rather than null, so the field holds a value even
    // when no set filter was chosen.
    this.setFilterId = searchBookTextRequest.getSetFilterId();
  }

  public BookSearchRequest filterIds(List<Long> filterIds) {
    // Replaces the list reference without copying; passing null makes a later addFilterIdsItem
    // throw NullPointerException.
    this.filterIds = filterIds;
    return this;
  }

  public BookSearchRequest addFilterIdsItem(Long filterIdsItem) {
    this.filterIds.add(filterIdsItem);
    return this;
  }

   /**
   * Get filterIds
   * @return filterIds
  **/

  public List<Long> getFilterIds() {
    return filterIds;
  }

  public void setFilterIds(List<Long> filterIds) {
    this.filterIds = filterIds;
  }

  public BookSearchRequest index(Integer index) {
    this.index = index;
    return this;
  }

   /**
   * Get index
   * @return index
  **/

  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }

  public BookSearchRequest maxResults(Integer maxResults) {
    this.maxResults = maxResults;
    return this;
  }

   /**
   * Get maxResults
   * @return maxResults
  **/

  public Integer getMaxResults() {
    return maxResults;
  }

  public void setMaxResults(Integer maxResults) {
    this.maxResults = maxResults;
  }

  public BookSearchRequest maxTextSize(Integer maxTextSize) {
    this.maxTextSize = maxTextSize;
    return this;
  }

   /**
   * Get maxTextSize
   * @return maxTextSize
  **/

  public Integer getMaxTextSize() {
    return maxTextSize;
  }

  public void setMaxTextSize(Integer maxTextSize) {
    this.maxTextSize = maxTextSize;
  }

  public BookSearchRequest searchText(String searchText) {
    this.searchText = searchText;
    return this;
  }

   /**
   * Get searchText
   * @return searchText
  **/

  public String getSearchText() {
    return searchText;
  }

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  /**
   * Fluent setter named after the field, which is why the bean-style setter for the same field is
   * setSetFilterId.
   */
  public BookSearchRequest setFilterId(Long setFilterId) {
    this.setFilterId = setFilterId;
    return this;
  }

   /**
   * Get setFilterId
   * @return setFilterId
  **/

  public Long getSetFilterId() {
    return setFilterId;
  }

  public void setSetFilterId(Long setFilterId) {
    this.setFilterId = setFilterId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BookSearchRequest bookSearchRequest = (BookSearchRequest) o;
    // filterIds compares through List.equals, so the same ids in another order make two requests
    // unequal.
    return Objects.equals(this.filterIds, bookSearchRequest.filterIds) &&
        Objects.equals(this.index, bookSearchRequest.index) &&
        Objects.equals(this.maxResults, bookSearchRequest.maxResults) &&
        Objects.equals(this.maxTextSize, bookSearchRequest.maxTextSize) &&
        Objects.equals(this.searchText, bookSearchRequest.searchText) &&
        Objects.equals(this.setFilterId, bookSearchRequest.setFilterId);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares; keep the two in step when adding a field.
    return Objects.hash(filterIds, index, maxResults, maxTextSize, searchText, setFilterId);
  }


  @Override
  public String toString() {

    // Each field goes on its own line under the class label, and a null value prints as the text
    // null.
    String sb = "class BookSearchRequest {\n" +
        "    filterIds: " + toIndentedString(filterIds) + "\n" +
        "    index: " + toIndentedString(index) + "\n" +
        "    maxResults: " + toIndentedString(maxResults) + "\n" +
        "    maxTextSize: " + toIndentedString(maxTextSize) + "\n" +
        "    searchText: " + toIndentedString(searchText) + "\n" +
        "    setFilterId: " + toIndentedString(setFilterId) + "\n" +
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
    return o.toString().replace("\n", "\n    ");
  }

}
