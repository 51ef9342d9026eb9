package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;

/**
 * Book detail screen. The dossier panel is passed in through attachDossierView.
 */
public interface BookDetailView extends BaseView {
    void loadBookDetail();
    void showBookActions();
    void attachDossierView(DossierView dossierView);
    void showBookTitle(String title);
    /**
     * Receives the Book object together with its id and titles as separate arguments.
     */
    void showBookInfo(long bookId, long start, String bookTitle, String bookTitleArabic, long scrollTo, Book book);
    void leaveBookDetail();
    void showBook(long bookId);
}
