/*
 * Declares sharing with a user by a boxed key that may be null, sharing text, copying a share
 * string, and sharing a book item.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

public interface ShareView extends LoadingView{
    void shareWithUser(String username, Long pk);
    void shareText(String text, String subject, String username);
    void copyShare(String copyShare);
    void shareBookItem(Book book, long targetItem);
}
