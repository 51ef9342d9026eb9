/*
 * Declares history callbacks for a view: show all or a range, undo, redo, clear and filter by
 * title, and show a book with a list of updated article ids.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

import java.util.List;

public interface HistoryView extends LoadingView {
    void showHistory();
    void showHistoryRange(long start, long pos);
    void showHistoryBooks(Book book, List<Long> updatedArticleIds);
    void undoHistory();
    void redoHistory();
    void clearHistory();
    void filterHistory(String title);
}
