/*
 * Shows a sort dialog with one radio option per sort order and, on Apply, calls the matching sort
 * method on the RelatedArticleFragment it was opened for. Opening goes through the companion's
 * show, which sets that fragment as target and hands the dialog to the activity. onCreate then
 * reads the target back as the listener, so the target must be set before the fragment is created.
 * Cancel only closes the dialog, and the keyboard is hidden whenever it pauses.
 */
package com.ey.nleytaxlaw.article.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup

import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.articledetail.RelatedArticleFragment
import com.ey.nleytaxlaw.presentation.android.activity.base.ActivityNavigator
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

class RelatedArticleSortDialogFragment : DialogFragment() {

	private var rootView: View? = null
	private var listener: RelatedArticleFragment? = null
	private var viewCache: HashMap<Int, View>? = null

	private fun hideKeyboard() {
		val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This is a hard cast, so a missing target or one of another type fails here rather than
		// later.
		listener = targetFragment as RelatedArticleFragment
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(activity!!)
		// The layout is inflated with no parent because the AlertDialog hosts it, and it is kept
		// in rootView so the Apply callback can look up the RadioGroup.
		rootView = activity!!.layoutInflater.inflate(R.layout.fragment_related_article_sort, null)
		builder.setTitle(R.string.sort)
		builder.setView(rootView)
		builder.setPositiveButton(R.string.action_apply) { _, _ ->
			val rg = rootView?.findViewById<RadioGroup>(R.id.related_article_sort) as RadioGroup
			// With nothing checked the id is -1, no branch matches, and the list is left unsorted.
			when (rg.checkedRadioButtonId) {
				R.id.related_article_sort_title_AZ -> listener?.sortByTitleAscending()
				R.id.related_article_sort_title_ZA -> listener?.sortByTitleDescending()
				R.id.related_article_sort_instance_AZ -> listener?.sortByInstanceAscending()
				R.id.related_article_sort_instance_ZA -> listener?.sortByInstanceDescending()
				R.id.related_article_sort_characteristic_AZ -> listener?.sortByCharacteristicAscending()
				R.id.related_article_sort_characteristic_ZA -> listener?.sortByCharacteristicDescending()
				R.id.related_article_sort_date_old_new -> listener?.sortByDateOldToNew()
				R.id.related_article_sort_date_new_old -> listener?.sortByDateNewToOld()
			}
		}
		builder.setNegativeButton(R.string.action_cancel) { _, _ -> dialog.cancel() }
		return builder.create()
	}

	override fun onPause() {
		// This needs the fragment still attached, because activity!! throws otherwise.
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

		private const val REQUEST_CODE = 4138

		private fun newInstance(): RelatedArticleSortDialogFragment {
			return RelatedArticleSortDialogFragment()
		}

		/**
		 * The fragment passed here becomes the listener that onCreate picks up.
		 */
		fun show(fragment: RelatedArticleFragment, activity: MainActivity) {
			val dialog = newInstance()
			dialog.setTargetFragment(fragment, REQUEST_CODE)
			activity.showDialogFragment(dialog)
		}
	}
}
