package com.ey.nleytaxlaw.history.contract;

import android.content.Context;

import com.ey.nleytaxlaw.data.model.Book;

public interface BookmarkListView extends BaseView{
    void releasePresenter();
    /**
     * attachHistoryMenu receives an Android Context along with the HistoryView.
     */
    void attachHistoryMenu(HistoryView historyView, Context context);
    void setBookId(long bookId, long tocId);
    void openArticle(Book book, long tocId);
    /**
     * Saves the book on the device, or removes it when it is there.
     */
    void toggleDownload(Book book, long setId, long relatedFilterId);
    void useCachedBook();
    void showDownloadState(long bookId);
}
