/*
 * Declares loading a book by id and managing dossiers: attach a DossierView, add, create by title,
 * load, and add an article with its toc id and book.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

public interface BookDetailView extends BaseView {
    void releasePresenter();
    void addDossier();
    void attachDossierView(DossierView dossierView);
    void createDossier(String title);
    void addArticleToDossier(long sequenceId, long dossierId, String dossierTitle, String articleTitle, long tocId, Book book);
    void loadDossiers();
    void loadBook(long bookId);
}
