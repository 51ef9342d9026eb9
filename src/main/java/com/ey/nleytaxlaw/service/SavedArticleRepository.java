/*
 * Thin facade over SavedArticleDataSource for storing, listing and removing saved articles grouped
 * by dossier id. Every method forwards straight to the data source with its arguments unchanged.
 * This class applies no scheduler, so threading is left to the caller and the data source.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;
import com.ey.nleytaxlaw.reading.model.SavedArticle;
import com.ey.nleytaxlaw.data.model.Book;

import java.util.List;

public final class SavedArticleRepository {

    private final SavedArticleDataSource savedArticleDataSource;

    public SavedArticleRepository(final SavedArticleDataSource savedArticleDataSource) {
        this.savedArticleDataSource = savedArticleDataSource;
    }

    /**
     * Stores the article under its dossier, table-of-contents id and book. How duplicates are
     * handled is up to insertSavedArticle.
     */
    public void saveArticle(final long sequenceId, final long dossierId, final String articleTitle, final long tocId, final Book book) {
        savedArticleDataSource.insertSavedArticle(sequenceId, dossierId, articleTitle, tocId, book);
    }

    /**
     * Deletes the row with this saved-article id.
     */
    public void removeSavedArticle(final long savedArticleId) {
        savedArticleDataSource.deleteById(savedArticleId);
    }

    /**
     * Returns the saved articles stored for one dossier id.
     */
    public List<SavedArticle> getSavedArticles(final long dossierId) {
        return savedArticleDataSource.getSavedArticles(dossierId);
    }

    /**
     * Deletes every saved article of the dossier.
     */
    public void removeDossierArticles(final long dossierId) {
        savedArticleDataSource.deleteByDossierId(dossierId);
    }
}
