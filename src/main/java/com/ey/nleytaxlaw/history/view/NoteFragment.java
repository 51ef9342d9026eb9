/*
 * Shows one note's text on a screen with a delete action, driven by an injected presenter. The
 * companion factory packs a note id and a boolean into the arguments. onCreate reads them, injects
 * the presenter and sets a white clear icon as the up indicator. Each onStart attaches the
 * fragment and asks the presenter for the note, which comes back through showNote, and each onStop
 * releases the presenter. The delete menu item asks the presenter to confirm, openNote opens the
 * delete dialog, and refreshNote reports the deletion and leaves the screen.
 */
package com.ey.nleytaxlaw.history.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.ey.nleytaxlaw.data.model.Note;
import com.ey.nleytaxlaw.navigation.SimpleNameKt;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.BookmarkView;
import com.ey.nleytaxlaw.history.contract.NoteDetailView;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;
import com.ey.nleytaxlaw.presentation.android.dialog.note.DeleteNoteDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteFragment extends ConnectivityFragment implements NoteDetailView {

	/**
	 * Bundle keys that newInstance writes and readArguments reads; both sides must use these same
	 * strings.
	 */
	private static String sequenceIdKey = "sequence_id_extra";
	private static String noteExistsKey = "note_already_exists_extra";

	/**
	 * Single factory instance that callers use to build and show the fragment.
	 */
	public static final Factory Companion = new Factory(null);

	/**
	 * View lookups keyed by view id. Emptied in onDestroyView so no view from an earlier layout is returned.
	 */
	private HashMap _$_findViewCache;

	@Inject
	public BookmarkView notePresenter;

	/**
	 * Set only in readArguments. Passed to loadNote when loading and to confirmDeleteNote on
	 * delete.
	 */
	private long noteId;

	private Drawable clearIcon;
	private Drawable backIcon;

	/**
	 * Holds the argument keys and builds fragments whose arguments match what readArguments
	 * expects.
	 */
	public static final class Factory {
		private Factory() {
		}

		public Factory(DefaultConstructorMarker marker) {
			this();
		}

		public final String getNoteExistsKey() {
			return noteExistsKey;
		}

		public final String getSequenceIdKey() {
			return sequenceIdKey;
		}

		/**
		 * Builds the fragment through newInstance and hands it to the activity with true and a tag
		 * taken from this factory object.
		 */
		public final void show(MainActivity activity, long sequenceId, boolean createNote) {
			Intrinsics.checkParameterIsNotNull(activity, "activity");
			activity.showFragment(newInstance(sequenceId, createNote), true, SimpleNameKt.simpleNameOf(this));
		}

		/**
		 * Fragments must be built here or given the same keys, because readArguments throws when
		 * there are no arguments; a bundle without the id key reads back as 0.
		 */
		public final NoteFragment newInstance(long sequenceId, boolean createNote) {
			NoteFragment fragment = new NoteFragment();
			Bundle args = new Bundle();
			args.putLong(getSequenceIdKey(), sequenceId);
			args.putBoolean(getNoteExistsKey(), createNote);
			fragment.setArguments(args);
			return fragment;
		}
	}

	@Nullable
	@Override public View onCreateView(@NotNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_note, container, false);
		return view;
	}

	@Override public void onResume() {
		super.onResume();
		// The title is set on every resume, so it comes back whenever this screen returns to the
		// front.
		getMainActivity().setActionBarTitleRes(R.string.toolbar_note);
	}

	@Override public void onStart() {
		super.onStart();
		// Loading on every start pairs with the release in onStop, so returning to the screen
		// attaches and loads again.
		this.loadNote();
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read before anything else, so noteId is set before onStart uses it.
		this.readArguments();
		App.getComponent().inject(this);
		// Without this, onCreateOptionsMenu is not called and the delete item never appears.
		this.setHasOptionsMenu(true);
		// Runs in onCreate, so the context and the main activity must already be available at this
		// point.
		this.setupCloseIcon();
	}

	@Override public void onStop() {
		super.onStop();
		// Undoes the attach that loadNote does in onStart.
		notePresenter.releasePresenter();
	}

	/**
	 * Throws a NullPointerException when the fragment has no arguments.
	 */
	private final void readArguments() {
		Bundle arguments = this.getArguments();
		if (arguments == null) {
			Intrinsics.throwNpe();
		}

		noteId = arguments.getLong(sequenceIdKey);

		arguments = this.getArguments();
		if (arguments == null) {
			Intrinsics.throwNpe();
		}

		// The note-exists flag is read but not used.
		arguments.getBoolean(noteExistsKey);
	}

	/**
	 * Both loading callbacks are empty, so presenter calls to them have no visible effect on this
	 * screen.
	 */
	@Override public void hideLoading() {
	}

	@Override public void showLoading() {
	}

	/**
	 * The view is attached before loadNote is called, so callbacks from that call can reach
	 * this fragment.
	 */
	private final void loadNote() {
		notePresenter.attachNoteView(this);
		notePresenter.loadNote(this.noteId);
	}

	/**
	 * The icon is tinted white. SRC_ATOP paints it only where the icon is drawn,
	 * keeping its shape. Nothing is set when the action bar is null.
	 */
	private final void setupCloseIcon() {
		Context context = this.getContext();
		if (context == null) {
			Intrinsics.throwNpe();
		}

		clearIcon = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_clear);
		Drawable icon = this.clearIcon;
		if (icon != null) {
			icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		android.support.v7.app.ActionBar actionBar = this.getMainActivity().getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(this.clearIcon);
		}
	}

	/**
	 * Replaces the up indicator with a white back arrow, using the same tint and null handling as
	 * setupCloseIcon; no view is hidden here.
	 */
	@Override public void hideNote() {
		Context context = this.getContext();
		if (context == null) {
			Intrinsics.throwNpe();
		}

		backIcon = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_arrow_back);
		Drawable icon = this.backIcon;
		if (icon != null) {
			icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		android.support.v7.app.ActionBar actionBar = this.getMainActivity().getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(this.backIcon);
		}
	}

	/**
	 * Launches DeleteNoteDialogFragment for the given id, passing this fragment as the first
	 * argument.
	 */
	@Override public void openNote(long sequenceId) {
		DeleteNoteDialogFragment.Launcher.show(this, this.getMainActivity(), sequenceId);
	}

	/**
	 * Public so code outside this class can trigger deleteNote for an id.
	 */
	public final void deleteNote(long sequenceId) {
		notePresenter.deleteNote(sequenceId);
	}

	/**
	 * Shows the deletion message, then leaves the screen through the activity's back handling.
	 */
	@Override public void refreshNote() {
		String message = this.getString(R.string.note_deleted_message);
		Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.note_deleted_message)");
		this.showShortMessage(message);
		this.getMainActivity().onBackPressed();
	}

	/**
	 * A null item, or any item other than note_delete, goes to the superclass; the delete item
	 * always reports handled.
	 */
	@Override public boolean onOptionsItemSelected(@Nullable MenuItem item) {
		boolean handled = true;
		if (item != null && item.getItemId() == R.id.note_delete) {
			// Uses the id read from the arguments, not anything taken from the menu item.
			this.notePresenter.confirmDeleteNote(this.noteId);
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override public void onCreateOptionsMenu(@NotNull Menu menu,
			@NotNull MenuInflater inflater) {
		Intrinsics.checkParameterIsNotNull(menu, "menu");
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// Adds the delete item whose id onOptionsItemSelected checks for.
		inflater.inflate(R.menu.note_delete_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		this.clearFindViewCache();
	}

	@Override public void showNote(@NotNull Note note) {
		Intrinsics.checkParameterIsNotNull(note, "note");
    String message = note.getMessage();
    // The lookup returns null when the view is gone, and the check below then throws.
    TextView tv_note = (TextView) findCachedView(ResourceIds.tv_note);
    Intrinsics.checkExpressionValueIsNotNull(tv_note, "tv_note");
    tv_note.setText(message);
	}

	// Looks up a view of the fragment's layout by id and caches it.
	public View findCachedView(int id) {
		// The map is created lazily on the first lookup.
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}
		View cachedView = (View) this._$_findViewCache.get(id);
		// On a miss the id is looked up in the current root view; a null result is stored, but it
		// still reads as a miss, so the next call looks it up again.
		if (cachedView == null) {
			View rootView = this.getView();
			if (rootView == null) {
				// Nothing is cached while there is no view, so a later call made after
				// onCreateView can still find the view.
				return null;
			} else {
				cachedView = rootView.findViewById(id);
				this._$_findViewCache.put(id, cachedView);
			}
		}
    return cachedView;
  }

	@Override public void clearFindViewCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

	}

	public NoteFragment() {
	}
}
