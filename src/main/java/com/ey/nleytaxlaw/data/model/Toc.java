/*
 * Builds one table-of-contents node for the app from a cloud TableOfContentResponse. The id, sort
 * order, node title and has-content flag are copied as the response returns them, so a null there
 * stays null here. The node's part is turned into an Article, and the object is then a mutable
 * holder.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.PartResponse;
import com.ey.nleytaxlaw.data.repository.cloud.response.TableOfContentResponse;

public final class Toc {
private Long id;
private Long sortOrder;
private String title;
/**
 * A Boolean, not a boolean, so using getHasPartWithContent() directly in a condition throws
 * NullPointerException when the response gave no value.
 */
private Boolean hasPartWithContent;
private Article article;

    public Toc(TableOfContentResponse response){
    this.id = response.getId();
    this.sortOrder = response.getSortOrder();
    this.title = response.getNodeTitle();
    this.hasPartWithContent = response.getHasPartWithContent();
    PartResponse partResponse =  response.getPart();
    // An Article is built even when getPart() returns null, so the Article constructor decides
    // what a missing part means.
    this.article = new Article(partResponse);

    }

    public final Article getArticle() {
        return article;
    }

    public final Boolean getHasPartWithContent() {
        return hasPartWithContent;
    }

    public final Long getId() {
        return id;
    }

    public final Long getSortOrder() {
        return sortOrder;
    }


    public final String getTitle() {
        return title;
    }



    public final void setArticle(Article article) {
        this.article = article;
    }

    public final void setHasPartWithContent(Boolean hasPartWithContent) {
        this.hasPartWithContent = hasPartWithContent;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }




    public final void setTitle(String title) {
        this.title = title;
    }


}
