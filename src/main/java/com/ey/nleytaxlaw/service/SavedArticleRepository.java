package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;
import com.ey.nleytaxlaw.reading.model.SavedArticle;
import com.ey.nleytaxlaw.data.model.Book;

import java.util.List;

/**
 * A direct pass-through to SavedArticleDataSource with no caching or scheduling, so calls run on
 * the caller's thread.
 */
public final class SavedArticleRepository {

    private final SavedArticleDataSource savedArticleDataSource;

    public SavedArticleRepository(final SavedArticleDataSource savedArticleDataSource) {
        this.savedArticleDataSource = savedArticleDataSource;
    }

    public void saveArticle(final long articleId, final long parentId, final String articleTitle, final long bookId, final Book book) {
        savedArticleDataSource.insertSavedArticle(articleId, parentId, articleTitle, bookId, book);
    }

    /**
     * Deletes rows matched by article id.
     */
    public void removeSavedBook(final long articleId) {
        savedArticleDataSource.deleteByArticleId(articleId);
    }

    /**
     * Returns the saved articles stored for one book id.
     */
    public List<SavedArticle> getSavedBooks(final long bookId) {
        return savedArticleDataSource.getSavedArticles(bookId);
    }

    /**
     * Deletes by parent id, so the given id is matched against parentId and not articleId.
     */
    public void removeSavedArticle(final long articleId) {
        savedArticleDataSource.deleteByParentId(articleId);
    }
}
