/*
 * Gson-mapped book record from the cloud API. It holds creation and modification times, ids, a
 * link alias, an order string, a title, and two nested lists of filter metadata and
 * table-of-contents entries. Every field has a fluent setter returning this, plus a getter and a
 * bean setter, and each list also has an add...Item helper that appends to the current list.
 * equals and hashCode cover all nine fields, including both lists element by element, and toString
 * prints each field on its own indented line.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class BookResponse   {
  @SerializedName("created")
  private DateTime created = null;

  @SerializedName("filterMetas")
  private List<FilterMetaResponse> filterMetas = new ArrayList<>();

  @SerializedName("foreignId")
  private String foreignId = null;

  @SerializedName("id")
  private Long id = null;

  @SerializedName("linkAlias")
  private String linkAlias = null;

  @SerializedName("modified")
  private DateTime modified = null;

  @SerializedName("order")
  private String order = null;

  @SerializedName("tableOfContents")
  private List<TableOfContentResponse> tableOfContents = new ArrayList<>();

  @SerializedName("title")
  private String title = null;

  public BookResponse created(DateTime created) {
    this.created = created;
    return this;
  }

   /**
   * Get created
   * @return created
  **/

  public DateTime getCreated() {
    return created;
  }

  public void setCreated(DateTime created) {
    this.created = created;
  }

  public BookResponse filterMetas(List<FilterMetaResponse> filterMetas) {
    // Stores the caller's list reference instead of copying it, so later changes to that list show
    // through in this book, its equals and its hashCode.
    this.filterMetas = filterMetas;
    return this;
  }

  public BookResponse addFilterMetasItem(FilterMetaResponse filterMetasItem) {
    // Appends to whatever list is current, including one handed in by a caller, which is mutated
    // too; an unmodifiable list makes this throw UnsupportedOperationException.
    this.filterMetas.add(filterMetasItem);
    return this;
  }

   /**
   * Get filterMetas
   * @return filterMetas
  **/

  public List<FilterMetaResponse> getFilterMetas() {
    // Returns the live list, so a caller that modifies it changes this book directly.
    return filterMetas;
  }

  public void setFilterMetas(List<FilterMetaResponse> filterMetas) {
    this.filterMetas = filterMetas;
  }

  public BookResponse foreignId(String foreignId) {
    this.foreignId = foreignId;
    return this;
  }

   /**
   * Get foreignId
   * @return foreignId
  **/

  public String getForeignId() {
    return foreignId;
  }

  public void setForeignId(String foreignId) {
    this.foreignId = foreignId;
  }

  public BookResponse id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public BookResponse linkAlias(String linkAlias) {
    this.linkAlias = linkAlias;
    return this;
  }

   /**
   * Get linkAlias
   * @return linkAlias
  **/

  public String getLinkAlias() {
    return linkAlias;
  }

  public void setLinkAlias(String linkAlias) {
    this.linkAlias = linkAlias;
  }

  public BookResponse modified(DateTime modified) {
    this.modified = modified;
    return this;
  }

   /**
   * Get modified
   * @return modified
  **/

  public DateTime getModified() {
    return modified;
  }

  public void setModified(DateTime modified) {
    this.modified = modified;
  }

  public BookResponse order(String order) {
    this.order = order;
    return this;
  }

   /**
   * Get order
   * @return order
  **/

  public String getOrder() {
    return order;
  }

  public void setOrder(String order) {
    this.order = order;
  }

  public BookResponse tableOfContents(List<TableOfContentResponse> tableOfContents) {
    this.tableOfContents = tableOfContents;
    return this;
  }

  public BookResponse addTableOfContentsItem(TableOfContentResponse tableOfContentsItem) {
    // Shares the same list with getTableOfContents and any caller that set it, and fails the same
    // way as addFilterMetasItem on a null or unmodifiable list.
    this.tableOfContents.add(tableOfContentsItem);
    return this;
  }

   /**
   * Get tableOfContents
   * @return tableOfContents
  **/

  public List<TableOfContentResponse> getTableOfContents() {
    return tableOfContents;
  }

  public void setTableOfContents(List<TableOfContentResponse> tableOfContents) {
    this.tableOfContents = tableOfContents;
  }

  public BookResponse title(String title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass() comparison, so a subclass instance never equals a plain BookResponse.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BookResponse book = (BookResponse) o;
    // Both lists compare through List.equals, so books are equal only with the same entries in the
    // same order; the result also depends on the equals of FilterMetaResponse and
    // TableOfContentResponse.
    return Objects.equals(this.created, book.created) &&
        Objects.equals(this.filterMetas, book.filterMetas) &&
        Objects.equals(this.foreignId, book.foreignId) &&
        Objects.equals(this.id, book.id) &&
        Objects.equals(this.linkAlias, book.linkAlias) &&
        Objects.equals(this.modified, book.modified) &&
        Objects.equals(this.order, book.order) &&
        Objects.equals(this.tableOfContents, book.tableOfContents) &&
        Objects.equals(this.title, book.title);
  }

  @Override
  public int hashCode() {
    // The nested lists feed the hash, so a book's hash changes whenever either list is mutated;
    // don't mutate a BookResponse while it is a key in a HashMap or an element of a HashSet.
    return Objects.hash(created, filterMetas, foreignId, id, linkAlias, modified, order, tableOfContents, title);
  }


  @Override
  public String toString() {

    // The lists print through their own toString; toIndentedString then shifts any extra lines of
    // that text by four spaces.
    String sb = "class BookResponse {\n" +
        "    created: " + toIndentedString(created) + "\n" +
        "    filterMetas: " + toIndentedString(filterMetas) + "\n" +
        "    foreignId: " + toIndentedString(foreignId) + "\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    linkAlias: " + toIndentedString(linkAlias) + "\n" +
        "    modified: " + toIndentedString(modified) + "\n" +
        "    order: " + toIndentedString(order) + "\n" +
        "    tableOfContents: " + toIndentedString(tableOfContents) + "\n" +
        "    title: " + toIndentedString(title) + "\n" +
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
    // Only newline characters are indented, so a value printed on one line, such as a short list,
    // appears unchanged after its label.
    return o.toString().replace("\n", "\n    ");
  }

}
