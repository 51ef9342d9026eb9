/*
 * Declares attaching a TocView, reusing cached books and setting two category ids.
 */
package com.ey.nleytaxlaw.history.contract;

public interface PageView extends BaseView {
    void attachTocView(TocView tocView);
    void releasePresenter();
    void reuseCachedBooks();
    void setCategoryIds(long setId, long relatedFilterId);
}
