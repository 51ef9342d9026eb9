/*
 * Shows HTML supplied by an injected presenter in a WebView, under the toolbar_updates title.
 * onCreate injects the presenter and sets the title, and onViewCreated registers the fragment as
 * the error view. onStart attaches the presenter when connected and detaches it otherwise, and
 * onStop releases it. The page arrives through showUpdatesHtml.
 */
package com.ey.nleytaxlaw.presentation.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.ErrorView;
import com.ey.nleytaxlaw.history.contract.PresenterAttachView;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatesFragment extends ConnectivityFragment implements
		ErrorView {

	public static final Factory Companion = new Factory(null);

	private HashMap _$_findViewCache;

	@Inject
	public PresenterAttachView updatesPresenter;

	public static final class Factory {
		private Factory() {
		}

		public Factory(DefaultConstructorMarker marker) {
			this();
		}

		public final void show(MainActivity activity) {
			Intrinsics.checkParameterIsNotNull(activity, "activity");
			// Needs no arguments, so a plain new instance is shown with false and a fixed tag.
			activity.showFragment(new UpdatesFragment(), false,
					"UpdatesFragment");
		}
	}

	@Nullable
	@Override public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		View it = inflater.inflate(R.layout.fragment_updates, container, false);
		Intrinsics.checkExpressionValueIsNotNull(it, "inflater.inflate(R.layou…pdates, container, false)");
		return it;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getComponent().inject(this);
		// Set once in onCreate, not on each resume.
		this.getMainActivity().setActionBarTitleRes(R.string.toolbar_updates);
	}

	@Override public void onStart() {
		super.onStart();
		// Connectivity is checked on each start; when offline, detachView is called in place of
		// attachView.
		if (isConnected()) {
			updatesPresenter.attachView();
		} else {
			updatesPresenter.detachView();
		}
	}

	@Override public void onStop() {
		super.onStop();
		// Releases on every stop; the next onStart attaches again.
		updatesPresenter.releasePresenter();
	}

	@Override public void showLoading() {
		// The loading callbacks map onto the attach and detach pair that onStart also uses.
		updatesPresenter.attachView();
	}

	@Override public void hideLoading() {
		updatesPresenter.detachView();
	}

	/**
	 * Renders the given HTML. Relative resources resolve against the app's
	 * assets. Throws if wv_updates is absent.
	 */
	@Override public void showUpdatesHtml(@org.jetbrains.annotations.NotNull String html) {
		Intrinsics.checkParameterIsNotNull(html, "html");
		WebView wv_updates = (WebView) this.findCachedView(
				ResourceIds.wv_updates);
		wv_updates.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8",
				null);
	}

	// Looks up a view of the fragment's layout by id and caches it.
	public View findCachedView(int id) {
		if (this._$_findViewCache == null) {
			// The map is created lazily on the first lookup.
			this._$_findViewCache = new HashMap();
		}

		View cachedView = (View) this._$_findViewCache.get(id);
		// A stored null still reads as a miss, so an id that was not found is looked up again next
		// time.
		if (cachedView == null) {
			View rootView = this.getView();
			if (rootView == null) {
				// Nothing is cached while there is no view.
				return null;
			}

			cachedView = rootView.findViewById(id);
			this._$_findViewCache.put(id, cachedView);
		}

		return cachedView;
	}

	@Override public void clearFindViewCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views with the view hierarchy, so the next layout's views are looked up
		// fresh.
		this.clearFindViewCache();
	}

	/**
	 * The error view is attached only after the view exists, so showUpdatesHtml finds wv_updates.
	 */
	@Override public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		this.updatesPresenter.attachErrorView(this);
	}

	public UpdatesFragment() {
	}
}
