/*
 * Declares dossier management behind a list view: attach a DossierListView, then load, add, create
 * by title, open, rename, edit or delete by dossier id. It also releases the presenter.
 */
package com.ey.nleytaxlaw.history.contract;

/**
 * The dossier list is passed in through attachDossierList.
 */
public interface ViewerView extends BaseView{
    void attachDossierList(DossierListView dossierListView);
    void renameDossier(long dossierId, String title);
    void loadDossiers();
    void editDossier(long dossierId);
    void deleteDossier(long dossierId);
    void releasePresenter();
    void openDossier(long dossierId, String title);
    void addDossier();
    void createDossier(String title);
}
