package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Dossier;

import java.util.List;

/**
 * addDossier and updateDossier both take a long pk and a name.
 */
public interface DossierListView extends LoadingView {
    void showDossierList();
    void refreshDossierList();
    void setDossiers(List<Dossier> dossiers);
    void addDossier(long pk, String name);
    void updateDossier(long pk, String name);
    void filterDossierList(String name);
    void searchDossier(String name);
}
