package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

/**
 * setFooterRange takes the end first and then the position.
 */
public interface ReaderFooterView extends LoadingView{
    void setFooterText(String chapter);
    void showFooterBook(Book book);
    void showFooterProgress(Book book, long articleId, long focusedId, long chapterId);
    /**
     * isOutdated is passed alongside the chapter and the focused id.
     */
    void showFooterStatus(String chapter, long focusedId, boolean isOutdated);
    void setFooterRange(long end, long pos);
    /**
     * Opens the detail of a related document (an ecli link) with its title, html and link text.
     */
    void showFooterArticle(String title, String html, String linkText);
}
