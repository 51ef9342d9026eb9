/*
 * Declares the related-articles list callbacks: load, refresh, set, empty, add one with a title,
 * and filter by title, plus LoadingView hooks.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.RelatedArticle;

import java.util.List;

public interface RelatedListView extends LoadingView {
    void loadRelated();
    void refreshRelatedList();
    void setRelatedList(List<RelatedArticle> relatedArticles);
    void emptyRelated();
    void addRelated(RelatedArticle relatedArticle, String title);
    void filterRelated(String title);
}
