/*
 * Declares the actions a view takes on a book: enabling actions, showing a book or a pair, and
 * sharing, moving, exporting, deleting, renaming or flagging by action id.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

public interface BookActionsView {
    void setActionsEnabled(boolean on);
    void showBookAction(Book book);
    void showActionPair(String pair, String title);
    void shareBook(long actionId, String actionTitle);
    void moveBook(long actionId, long positionInSection, long actionCount);
    void exportBook(long actionId, String actionTitle);
    void deleteBook(long actionId);
    void renameBook(long actionId, String actionTitle);
    void setBookFlag(long actionId, boolean isSelected);
}
