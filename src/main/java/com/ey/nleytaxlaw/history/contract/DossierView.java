/*
 * Declares the dossier screen callbacks: show, clear or filter a dossier list, show a detail, book
 * or name, and open the add dialog, plus LoadingView hooks.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Dossier;

import java.util.List;

public interface DossierView extends LoadingView {
    void showDossiers(List<Dossier> dossiers);
    void showDossierDetail();
    void showDossierBook(Book book);
    void showDossierName(String articleNr);
    void showAddDossierDialog();
    void clearDossiers();
    void filterDossiers(String query);
}
