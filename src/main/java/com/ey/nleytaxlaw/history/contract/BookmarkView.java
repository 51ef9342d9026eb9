package com.ey.nleytaxlaw.history.contract;

/**
 * This interface extends neither BaseView nor LoadingView, so it has no attach or detach hooks.
 */
public interface BookmarkView {
    void showBookmark(long viewBookmark);
    void removeBookmark(long bookmarkId);
    void clearBookmarks();
    void attachNoteView(NoteDetailView noteView);
    void toggleBookmark(long targetArticleId);
}
