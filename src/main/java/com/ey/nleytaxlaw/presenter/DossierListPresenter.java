/*
 * Keeps a dossier list screen in step with the dossier store. Each change (create, rename or
 * delete) goes to DossierInteractor and is followed by reloadDossiers, which reads the whole list
 * again and pushes it to the view. The other actions only forward to the view, for example to open
 * the add or edit dialog. attachDossierList sets the view, releasePresenter clears it, and every
 * view call is skipped while it is null.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.history.contract.DossierListView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.ViewerView;

import java.util.List;

public final class DossierListPresenter implements ViewerView {
    private final DossierInteractor dossierService;
    private final Resources resources;
    private DossierListView view;

    public DossierListPresenter(DossierInteractor dossierService, Resources resources) {
        this.dossierService = dossierService;
        this.resources = resources;
    }

    /**
     * The full list is read again on every call instead of patching the view, so the view gets
     * exactly what the store returns after the change.
     */
    private final void reloadDossiers() {
        List<Dossier> dossiers = dossierService.getDossiers();
        DossierListView view = this.view;
        if (view != null) {
            view.setDossiers(dossiers);
        }
    }

    @Override // ViewerView
    public void attachDossierList(DossierListView view) {
        this.view = view;
    }

    @Override // ViewerView
    public void createDossier(String dossierTitle) {
        // The store is updated before the reload, so the new dossier is already in the list that
        // reloadDossiers reads.
        dossierService.createDossier(dossierTitle);
        reloadDossiers();
        // The title fills the placeholder in the saved-message string resource; the resulting text
        // is passed to the view's filterDossierList.
        String savedMessage = resources.getString(R.string.dossier_saved_message, dossierTitle);
        DossierListView view = this.view;
        if (view != null) {
            view.filterDossierList(savedMessage);
        }
    }

    @Override // ViewerView
    public void releasePresenter() {
        // All view updates do nothing from here until attachDossierList runs again on the next start.
        this.view = null;
    }

    @Override // ViewerView
    public void loadDossiers() {
        reloadDossiers();
    }

    @Override // ViewerView
    public void editDossier(long dossierId) {
        // The result is used without a null check, so the id must belong to an existing dossier.
        Dossier dossier = dossierService.getDossier(dossierId);
        String title = dossier.getTitle();
        DossierListView view = this.view;
        if (view != null) {
            view.showEditDossierDialog(dossierId, title);
        }
    }

    @Override // ViewerView
    public void deleteDossier(long dossierId) {
        // Delete first, then reload, so the refreshed list no longer contains the dossier before
        // showDossierList runs.
        dossierService.deleteDossier(dossierId);
        reloadDossiers();
        DossierListView view = this.view;
        if (view != null) {
            view.showDossierList();
        }
    }

    @Override // ViewerView
    public void addDossier() {
        DossierListView view = this.view;
        if (view != null) {
            view.showAddDossierDialog();
        }
    }

    @Override // ViewerView
    public void renameDossier(long dossierId, String dossierTitle) {
        // After the rename and reload, the new title is passed to the view's searchDossier.
        dossierService.renameDossier(dossierId, dossierTitle);
        reloadDossiers();
        DossierListView view = this.view;
        if (view != null) {
            view.searchDossier(dossierTitle);
        }
    }

    @Override // ViewerView
    public void openDossier(long dossierId, String dossierTitle) {
        DossierListView view = this.view;
        if (view != null) {
            view.openDossier(dossierId, dossierTitle);
        }
    }

    @Override // ViewerView
    public void attachView() {
        LoadingView loadingView = this.view;
        if (loadingView != null) {
            loadingView.dismissSnackbar();
        }
    }

    /**
     * Shows the snackbar when the screen goes away; attachView dismisses it again.
     */
    @Override // ViewerView
    public void detachView() {
        LoadingView loadingView = this.view;
        if (loadingView != null) {
            loadingView.showSnackbar();
        }
    }
}
