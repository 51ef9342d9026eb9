package com.ey.nleytaxlaw.history.contract;

import android.content.Context;

import com.ey.nleytaxlaw.data.model.Book;

public interface BookmarkListView extends BaseView{
    void loadBookmarks();
    /**
     * attachHistoryMenu receives an Android Context along with the HistoryView.
     */
    void attachHistoryMenu(HistoryView historyView, Context context);
    void showBookmarkRange(long start, long pos);
    void addBookmark(Book bookmark, long id);
    /**
     * This variant takes a start and a position instead of a single id.
     */
    void addBookmarkRange(Book bookmark, long start, long pos);
    void clearBookmarkList();
    void removeBookmarkItem(long bookmarkId);
}
