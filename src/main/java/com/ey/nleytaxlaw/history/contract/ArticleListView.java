/*
 * Declares the saved-article list operations: refresh, set, add a book under a saved key, remove
 * or rename by key, search, filter, clear and show a count, plus LoadingView hooks.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.reading.model.SavedArticle;

import java.util.List;

public interface ArticleListView extends LoadingView{
    void refreshArticles();
    void addArticleBook(Book book, long savedPk);
    void setArticles(List<SavedArticle> articles);
    void removeArticle(long removedPk);
    void showArticleCount(String articleCount, int articleTextCount);
    void searchArticle(String searchArticle);
    void filterArticles(String searchArticle);
    void clearArticles();
    void renameArticle(long savedPk, String newTitle);
}
