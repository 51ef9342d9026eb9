/*
 * Declares the related-articles panel: attach a RelatedListView, show, hide, clear, refresh,
 * collapse or expand it, and show or open an item. It also has start, pause, resume and stop
 * calls.
 */
package com.ey.nleytaxlaw.history.contract;

import android.support.v7.widget.SearchView;

import com.ey.nleytaxlaw.data.model.RelatedArticle;

public interface RelatedView extends BaseView{
    void clearRelated();
    void attachRelatedList(RelatedListView relatedListView);
    void showRelated();
    void showRelatedEmpty();
    void showRelatedArticle(long pk, String title, String chapter, boolean isOutdated);
    void showRelatedItem(RelatedArticle relatedArticle, String chapter);
    void openRelated(long pk, String title);
    void refreshRelated();
    void hideRelated();
    /**
     * Takes the support library SearchView, together with a key, a title and a flag for setting
     * that title.
     */
    void bindSearch(SearchView relatedViewSearch, long pk, String title, boolean setTitle);
    void startRelated();
    void pauseRelated();
    void resumeRelated();
    void stopRelated();
    void collapseRelated();
    void expandRelated();
}
