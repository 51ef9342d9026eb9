package com.ey.nleytaxlaw.history.contract;

/**
 * The dossier list is passed in through attachDossierList. Section and anchor ids are longs and
 * strings respectively.
 */
public interface ViewerView extends BaseView{
    void attachDossierList(DossierListView dossierListView);
    void showViewerPage(long sectionId, String anchorId);
    void reloadViewer();
    void scrollViewer(long scrollToAnchor);
    void jumpViewer(long dossier);
    void resetViewer();
    void setViewerSection(long dossier, String name);
    void closeViewer();
    void showViewerTitle(String articleNr);
}
