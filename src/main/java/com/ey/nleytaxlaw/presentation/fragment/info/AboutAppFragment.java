/*
 * Shows an HTML page in a WebView under a title; both the page path and the title come in as
 * arguments. The factory stores path and title, and onCreate injects the presenter, sets the title
 * and passes the path to the presenter. Once the view exists the fragment registers as the title
 * view. onStart then calls attachView when connected and detachView otherwise, and the presenter
 * delivers the page through showAboutHtml. onStop releases the presenter.
 */
package com.ey.nleytaxlaw.presentation.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.NoteEditorView;
import com.ey.nleytaxlaw.history.contract.NoteTitleView;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboutAppFragment extends ConnectivityFragment implements NoteTitleView {

	/**
	 * Bundle keys that Factory.show writes and onCreate reads.
	 */
	private static String titleKey = "title";
	private static String pathKey = "path";

	public static final Factory Companion = new Factory(null);

	private HashMap _$_findViewCache;

	@Inject
	public NoteEditorView aboutAppPresenter;

	/**
	 * Page path taken from the arguments; it is an empty string when the argument is missing.
	 */
	private String path;

	public static final class Factory {
		private Factory() {
		}

		public Factory(DefaultConstructorMarker marker) {
			this();
		}

		public final String getPathKey() {
			return pathKey;
		}

		public final String getTitleKey() {
			return titleKey;
		}

		/**
		 * Both strings must be non-null or the checks throw; the fragment is shown with false and
		 * a fixed tag.
		 */
		public final void show(MainActivity activity, String path, String title) {
			Intrinsics.checkParameterIsNotNull(activity, "activity");
			Intrinsics.checkParameterIsNotNull(path, "path");
			Intrinsics.checkParameterIsNotNull(title, "title");
			Fragment fragment = new AboutAppFragment();
			Bundle args = new Bundle();
			args.putString(getPathKey(), path);
			args.putString(getTitleKey(), title);
			fragment.setArguments(args);
			activity.showFragment(fragment, false, "AboutAppFragment");
		}
	}

	@Nullable
	@Override public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_about_app, container, false);
    // Throws if inflate returned null.
    Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…ut_app, container, false)");
		return view;
	}

	/**
	 * Attaches this as the title view once the view exists, so showAboutHtml has a WebView to fill.
	 */
	@Override public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		aboutAppPresenter.attachTitleView(this);
	}

	@Override public void showAboutHtml(@org.jetbrains.annotations.NotNull String html) {
		Intrinsics.checkParameterIsNotNull(html, "html");
    WebView wv_about_app = (WebView) this.findCachedView(ResourceIds.wv_about_app);
    // The lookup result is used without a null check, so this must run while the view exists; the
    // asset base URL lets relative references in the HTML resolve to files in the app's assets.
    wv_about_app.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

	/**
	 * Missing arguments or keys fall back to empty strings instead of failing. inject runs first
	 * because setPath needs the presenter. path is stored before it is passed on.
	 */
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getComponent().inject(this);
		MainActivity activity = this.getMainActivity();
		Bundle arguments = this.getArguments();
		String title;
		if (arguments == null || (title = arguments.getString(titleKey)) == null) {
			title = "";
		}
		activity.setActionBarTitle(title);
		arguments = this.getArguments();
		String pagePath;
		if (arguments == null || (pagePath = arguments.getString(pathKey)) == null) {
			pagePath = "";
		}
		path = pagePath;
		aboutAppPresenter.setPath(this.path);
	}

	@Override public void onStart() {
		super.onStart();
		// Without a connection, detachView is called in place of attachView.
		if (isConnected()) {
			aboutAppPresenter.attachView();
		} else {
			aboutAppPresenter.detachView();
		}
	}

	@Override public void showLoading() {
		// The loading callbacks map onto the same attach and detach pair that onStart chooses
		// between.
		aboutAppPresenter.attachView();
	}

	@Override public void hideLoading() {
		aboutAppPresenter.detachView();
	}

	@Override public void onStop() {
		super.onStop();
		// Runs on every stop; the next onStart attaches again, but attachTitleView runs only in
		// onViewCreated.
		aboutAppPresenter.releasePresenter();
	}

	// Looks up a view of the fragment's layout by id and caches it.
	public View findCachedView(int id) {
		if (this._$_findViewCache == null) {
			// The map is created lazily on the first lookup.
			this._$_findViewCache = new HashMap();
		}
		View cachedView = (View) this._$_findViewCache.get(id);
		// A stored null still reads as a miss, so an id that was not found is looked up again on
		// the next call.
		if (cachedView == null) {
			View rootView = this.getView();
			if (rootView == null) {
				// Nothing is cached while there is no view.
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

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views together with the view hierarchy, so views from the next layout are
		// looked up fresh.
		this.clearFindViewCache();
	}

	public AboutAppFragment() {
	}
}
