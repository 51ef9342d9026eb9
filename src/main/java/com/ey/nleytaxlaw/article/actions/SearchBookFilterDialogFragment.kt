/*
 * Shows a dialog listing book filters whose selections go straight to the target
 * SearchBookFragment, while Apply only asks that fragment to reload its search. The companion's
 * show stores the filter list in the arguments as a serializable ArrayList under filtersKey and
 * sets the target fragment. onCreate reads both back before onCreateDialog inflates the view and
 * wires the list. Because each toggle is forwarded at once, Cancel closes the dialog without
 * undoing selections already sent.
 */
package com.ey.nleytaxlaw.article.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.presentation.android.activity.base.ActivityNavigator
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.search.SearchBookFragment
import com.ey.nleytaxlaw.ui.adapter.FilterAdapter
import com.ey.nleytaxlaw.data.model.FilterMeta

class SearchBookFilterDialogFragment : DialogFragment() {

	private var searchFragment: SearchBookFragment? = null
	private var filterView: View? = null
	private var filterAdapter: FilterAdapter? = null
	private var filters: List<FilterMeta> = listOf()
	private var viewCache: HashMap<Int, View>? = null

	private fun hideKeyboard() {
		val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		loadFiltersFromArguments()
		// This is a hard cast, so a missing target or one of another type fails here.
		searchFragment = targetFragment as SearchBookFragment
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(activity!!)
		filterView = activity!!.layoutInflater.inflate(R.layout.fragment_search_book_filter, null)
		// This must follow the inflate, since setupFilterList finds the RecyclerView inside
		// filterView.
		setupFilterList()
		builder.setTitle(R.string.filter)
		builder.setView(filterView)
		// No filter state is passed here; the fragment reloads using the books already selected
		// through the listener.
		builder.setPositiveButton(R.string.action_apply) { _, _ -> searchFragment?.reloadSearch() }
		builder.setNegativeButton(R.string.action_cancel) { _, _ -> dialog.cancel() }
		return builder.create()
	}

	private fun setupFilterList() {
		// This throws if the fragment is not attached to a context.
		val context = this.context!!

		filterAdapter = FilterAdapter(context)
		filterAdapter?.setFilters(filters)
		// Selecting a filter adds its book to the search; deselecting removes it. Entries with a
		// null filter are ignored.
		filterAdapter?.setOnFilterSelectedListener { filterMeta ->
			if (filterMeta.isSelected) {
				filterMeta.filter?.let { searchFragment?.selectBook(it.id) }
			} else {
				filterMeta.filter?.let { searchFragment?.deselectBook(it.id) }
			}
		}

		// The cast fails if the layout has no view with this id.
		val rv = filterView?.findViewById<RecyclerView>(R.id.rv_search_book_filter) as RecyclerView
		rv.adapter = filterAdapter
		rv.layoutManager = LinearLayoutManager(this.context)
	}

	private fun loadFiltersFromArguments() {
		// If the arguments or the key are missing, null reaches a cast to a non-null List and
		// throws.
		filters = arguments?.getSerializable(filtersKey) as List<FilterMeta>
	}

	override fun onStart() {
		super.onStart()
	}

	override fun onPause() {
		hideKeyboard()
		super.onPause()
	}

	fun clearViewCache() {
		if (viewCache != null) {
			viewCache!!.clear()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	companion object {

		private const val REQUEST_CODE = 4238
		val filtersKey = "filters_extra"

		private fun newInstance(filters: List<FilterMeta>): SearchBookFilterDialogFragment {
			val fragment = SearchBookFilterDialogFragment()
			val args = Bundle()
			// Bundle needs a Serializable, so callers must pass an actual ArrayList, or this cast
			// throws.
			args.putSerializable(filtersKey, filters as ArrayList<FilterMeta>)
			fragment.arguments = args
			return fragment
		}

		/**
		 * The filters are copied into the arguments, so the dialog can rebuild its list when the
		 * fragment is recreated.
		 */
		fun show(fragment: SearchBookFragment, activity: MainActivity, filters: List<FilterMeta>) {
			val dialog = newInstance(filters)
			dialog.setTargetFragment(fragment, REQUEST_CODE)
			activity.showDialogFragment(dialog)
		}
	}
}
