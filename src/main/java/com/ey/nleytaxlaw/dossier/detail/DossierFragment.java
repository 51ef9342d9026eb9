/*
 * Shows the user's dossiers in a vertical RecyclerView and forwards user actions to the injected
 * presenter, which reports back through the DossierListView methods. onCreate injects the
 * presenter and enables the options menu, onViewCreated builds the adapter and list, onStart
 * attaches this view and loads the dossiers, and onStop releases the presenter. A long press on a
 * row starts an action mode whose edit and delete items act on the remembered dossier id. While
 * that mode runs, the adapter's click listener is swapped for one that ends the selection, and
 * onDestroyActionMode puts the opening listener back.
 */
package com.ey.nleytaxlaw.dossier.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.navigation.SimpleNameKt;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.DossierListView;
import com.ey.nleytaxlaw.history.contract.ViewerView;
import com.ey.nleytaxlaw.ui.adapter.DossierAdapter;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;
import com.ey.nleytaxlaw.dossier.dialog.AddDossierDialogFragment;
import com.ey.nleytaxlaw.dossier.dialog.DeleteDossierDialogFragment;
import com.ey.nleytaxlaw.dossier.dialog.EditDossierDialogFragment;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class DossierFragment extends ConnectivityFragment implements DossierListView {
    /**
     * Static entry point used to show a fresh instance; the marker-argument constructor is passed
     * null and only delegates to the private constructor.
     */
    public static final DossierNavigator Companion = new DossierNavigator(null);

    /**
     * Maps a layout id to the view found for it, filled lazily by _$_findCachedViewById and
     * cleared in onDestroyView so views from a destroyed layout are not reused.
     */
    private HashMap _$_findViewCache;
    /**
     * Non-null while a long-press selection is active; selectItem checks it so a second long press
     * does not start another mode, and onDestroyActionMode clears it.
     */
    private ActionMode actionMode;

    /**
     * Set inside onCreateActionMode so endSelection can finish the mode from a list click. Both
     * mode fields are nulled in onDestroyActionMode.
     */
    private ActionMode selectionActionMode;

    /**
     * Id of the long-pressed dossier, read by the edit and delete menu items; it is not cleared
     * when the mode ends.
     */
    private Long selectedDossierId;
    /**
     * Row view highlighted by the long press; it is painted white again when the selection ends.
     */
    private View selectedView;

    /**
     * Created in setUpRecyclerView, so getDossierAdapter returns null before onViewCreated has
     * run.
     */
    public DossierAdapter dossierAdapter;

    /**
     * Public so DossierFragmentMembersInjector can assign it during the inject call in onCreate.
     */
    @Inject
    public ViewerView dossierPresenter;


    /**
     * Drives the selection mode: it swaps the support action bar for the edit/delete menu, and
     * when the mode is destroyed it restores the bar, the row colour and the normal row click.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.dossier_edit_delete_menu, menu);
            // The action bar is hidden while the mode shows its own bar; onDestroyActionMode shows
            // it again.
            android.support.v7.app.ActionBar actionBar = getMainActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            selectionActionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            long dossierId;
            // Both items finish the mode after acting, which runs onDestroyActionMode and so the
            // un-highlight and listener reset; with no selected id they only finish. Any other
            // item returns false and leaves the mode open.
            switch(itemId) {
                case R.id.dossier_delete:
                    DossierFragment fragment = DossierFragment.this;
                    Long selectedId = DossierFragment.this.selectedDossierId;
                    if (selectedId != null) {
                        dossierId = selectedId.longValue();
                        // Delete does not reach the presenter directly; it first opens the
                        // confirmation dialog through requestDelete.
                        fragment.requestDelete(dossierId);
                    }
                    mode.finish();
                    return true;
                case R.id.dossier_edit:
                    selectedId = DossierFragment.this.selectedDossierId;
                    if (selectedId != null) {
                        dossierId = selectedId.longValue();
                        // Edit goes straight to the presenter with the selected id.
                        dossierPresenter.editDossier(dossierId);
                    }
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            android.support.v7.app.ActionBar actionBar = getMainActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }

            // Clears the grey highlight set in selectItem.
            View view = selectedView;
            if (view != null) {
                view.setBackgroundColor(Color.WHITE);
            }

            // Clearing actionMode lets the next long press start a new mode.
            actionMode = null;
            selectionActionMode = null;
            // Restore the normal item click behaviour once the selection ends.
            getDossierAdapter().setClickListener(new Function2() {
                public Object invoke(Object id, Object title) {
                    this.openDossier((Long) id, (String) title);

                    return Unit.INSTANCE;
                }

                public final void openDossier(long id, String dossierTitle) {
                    dossierPresenter.openDossier(id, dossierTitle);
                }
            });
        }
    };

    /**
     * Shows the delete dialog for this id, passing this fragment and the main activity.
     */
    private final void requestDelete(long id) {
        DeleteDossierDialogFragment.Companion.showForDossier(this, this.getMainActivity(), id);
    }


    /**
     * Called from the temporary click listener. It un-highlights and forgets the row, then
     * finishes the mode, whose onDestroyActionMode restores the action bar and the normal click
     * listener. The view argument is the long-pressed row captured in selectItem, not the row that
     * was clicked.
     */
    private final void endSelection(View view) {
        view.setSelected(false);
        View selected = this.selectedView;
        if(selected != null) {
            selected.setBackgroundColor(Color.WHITE);
        }
        this.selectedView = null;
        ActionMode mode = this.selectionActionMode;
        if(mode != null) {
            mode.finish();
        }
    }


    private final void setUpRecyclerView() {
        Context context = this.getContext();
        // The fragment must be attached; this runs from onViewCreated.
        if(context == null) {
            throw new NullPointerException();
        }

        Resources resources = this.getResources();

        // A new adapter is built every time the view is created, replacing any earlier one.
        dossierAdapter = new DossierAdapter(context, resources);
        // Default click opens the tapped dossier through the presenter.
        this.getDossierAdapter().setClickListener(new Function2() {
            public Object invoke(Object id, Object title) {
                this.openDossier((Long) id, (String) title);

                return Unit.INSTANCE;
            }

            public final void openDossier(long id, String dossierTitle) {
                dossierPresenter.openDossier(id, dossierTitle);
            }
        });

        // The long-click result is true only when this press started a new mode, and false when a
        // mode was already running.
        this.getDossierAdapter().setLongClickListener(new Function2() {
            public Object invoke(Object id, Object itemView) {
                return this.selectItem((Long) id, (View) itemView);
            }

            // Starts the selection action mode unless one is already running.
            public final boolean selectItem(long id, View itemView) {
                boolean selected = false;
                if(actionMode != null) {
                    selected = false;
                } else {
                    // startActionMode calls onCreateActionMode, which stores the same mode in
                    // selectionActionMode for endSelection.
                    actionMode = getMainActivity().startActionMode(actionModeCallback);
                    selectedDossierId = id;
                    selectedView = itemView;
                    itemView.setSelected(true);
                    View view = selectedView;
                    if(view != null) {
                        // The grey colour marks the selected row until endSelection or
                        // onDestroyActionMode paints it white.
                        view.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.iconGrey));
                    }

                    // While an item is selected, a click on the list clears the selection.
                    getDossierAdapter().setClickListener(new Function2() {
                        public Object invoke(Object id, Object title) {
                            this.clearSelection((Long) id, (String) title);

                            return Unit.INSTANCE;
                        }

                        // A click on any row ends the selection; the clicked id and title are
                        // ignored.
                        public final void clearSelection(long id, String dossierTitle) {
                            endSelection(itemView);
                        }
                    });
                    selected = true;
                }
                return selected;
            }
        });

        ((RecyclerView)this._$_findCachedViewById(ResourceIds.rv_dossier)).setAdapter(this.getDossierAdapter());
        // Adapter, linear layout and vertical dividers all target the same cached list view.
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ResourceIds.rv_dossier);
        Context layoutContext = this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
        ((RecyclerView)this._$_findCachedViewById(ResourceIds.rv_dossier)).addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
    }

    public final DossierAdapter getDossierAdapter() {
        return this.dossierAdapter;
    }

    public final ViewerView getDossierPresenter() {
        return this.dossierPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setUpRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dossier, container, false);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dossier_add_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the add item is handled here; other items go to the superclass.
        if(item != null && item.getItemId() == R.id.dossier_add) {
            dossierPresenter.addDossier();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses dossierPresenter, which is filled by the injection in onCreate(Bundle). The view is
        // handed over again on every start, because onStop drops it.
        this.getDossierPresenter().attachDossierList(this);
        dossierPresenter.loadDossiers();
        // After the load is started, connectivity picks showLoading or hideLoading, which attach
        // or detach the presenter's view.
        if(this.isConnected()) {
            this.showLoading();
        } else {
            this.hideLoading();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.getMainActivity().setActionBarTitleRes(R.string.toolbar_dossier);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachDossierList in onStart, so the presenter holds this view only between
        // start and stop.
        dossierPresenter.releasePresenter();
    }

    @Override
    public void setDossiers(List<Dossier> dossiers) {
        // The instruction texts are visible only for an empty list and gone otherwise.
        if (!dossiers.isEmpty()) {
            TextView instructionView = (TextView) this._$_findCachedViewById(ResourceIds.tv_dossier_instruction_title);
            instructionView.setVisibility(View.GONE);
            instructionView = (TextView) this._$_findCachedViewById(ResourceIds.tv_dossier_instruction_text);
            instructionView.setVisibility(View.GONE);
        } else {
            TextView instructionView = (TextView) this._$_findCachedViewById(ResourceIds.tv_dossier_instruction_title);
            instructionView.setVisibility(View.VISIBLE);
            instructionView = (TextView) this._$_findCachedViewById(ResourceIds.tv_dossier_instruction_text);
            instructionView.setVisibility(View.VISIBLE);
        }

        // Replaces the adapter's data and redraws every row.
        this.getDossierAdapter().setDossiers(dossiers);
        this.getDossierAdapter().notifyDataSetChanged();
    }

    @Override
    public void showAddDossierDialog() {
        AddDossierDialogFragment.Companion.showForDossier(this, this.getMainActivity());
    }

    /**
     * Passes a new title to the presenter; renameDossier and deleteDossier below do the same with
     * an id.
     */
    public final void createDossier(String dossierTitle) {
        dossierPresenter.createDossier(dossierTitle);
    }

    @Override
    public void showDossierList() {
        // Only shows the deleted message; the list itself is refreshed through setDossiers.
        String message = this.getString(R.string.dossier_deleted_message);
        this.showShortMessage(message);
    }

    @Override
    public void searchDossier(String newTitle) {
        // Shows the edited message with newTitle filled into its format string; no search is done
        // here.
        String message = this.getString(R.string.dossier_edited_message, new Object[]{newTitle});
        this.showShortMessage(message);
    }

    public final void renameDossier(long id, String dossierTitle) {
        dossierPresenter.renameDossier(id, dossierTitle);
    }

    public final void deleteDossier(long id) {
        dossierPresenter.deleteDossier(id);
    }

    @Override
    public void showEditDossierDialog(long id, String dossierTitle) {
        EditDossierDialogFragment.Companion.showForDossier(this, this.getMainActivity(), id, dossierTitle);
    }

    @Override
    public void openDossier(long id, String dossierTitle) {
        // Opens the detail screen through the detail fragment's companion on the main activity.
        DossierDetailFragment.DossierDetailCompanion.open(this.getMainActivity(), id, dossierTitle);
    }

    @Override
    public void filterDossierList(String savedMessage) {
        // Shows the given message unchanged.
        this.showShortMessage(savedMessage);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading attach and detach the presenter's view rather than changing
        // any progress view in this class.
        dossierPresenter.attachView();
    }

    @Override
    public void hideLoading() {
        dossierPresenter.detachView();
    }

    /**
     * Looks the id up in the cache and, on a miss, under the fragment's root view, storing the
     * result; returns null when there is no view yet. A stored null is looked up again next time,
     * since get returns null for it.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps a later onCreateView from getting views of the old layout.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before onStart uses dossierPresenter.
        App.getComponent().inject(this);
        // Without this, onCreateOptionsMenu is not called and the add item never appears.
        this.setHasOptionsMenu(true);
    }

    public static final class DossierNavigator {
        private DossierNavigator() {
        }

        /**
         * Shows a new instance tagged with this class's simple name.
         */
        public final void show(MainActivity activity) {
            activity.showFragment(this.newInstance(), false, SimpleNameKt.simpleNameOf(this));
        }


        public DossierNavigator(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private final DossierFragment newInstance() {
            DossierFragment fragment = new DossierFragment();
            // The bundle is empty; this fragment reads no arguments.
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
