package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Dossier;

import java.util.List;

/**
 * openDossier and showEditDossierDialog both take a long pk and a name.
 */
public interface DossierListView extends LoadingView {
    void showDossierList();
    void showAddDossierDialog();
    void setDossiers(List<Dossier> dossiers);
    void openDossier(long pk, String name);
    void showEditDossierDialog(long pk, String name);
    void filterDossierList(String name);
    void searchDossier(String name);
}
