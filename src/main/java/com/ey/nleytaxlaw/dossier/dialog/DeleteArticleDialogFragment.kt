package com.ey.nleytaxlaw.dossier.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

/**
 * Dialog fragment used to delete a saved article from a dossier
 */
class DeleteArticleDialogFragment : DialogFragment() {

    /**
     * Companion object used to create a new instance of this classes and define it's target fragment
     */
    companion object {
        /**
         * Key for article id extra to be used for defining what article is being deleted
         */
        private var articleIdKey = "saved_article_id_extra"

        /**
         * Target request code used when the dialog is shown from a [DossierDetailFragment]
         */
        private var detailRequestCode = 4155

        /**
         * Method used by the defined [fragment] to start an [DeleteArticleDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [DeleteArticleDialogFragment] Dialog
         */
        fun showForDetail(fragment: DossierDetailFragment, activity: MainActivity, articleId: Long) {
            // 4155 matches the detail code in DeleteDossierDialogFragment, but this dialog never
            // reads the code.
            createDialog(articleId).apply { setTargetFragment(fragment, detailRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used to create a new instance of [DeleteArticleDialogFragment] with a bundle containing [articleId]
         */
        private fun createDialog(articleId: Long) : DeleteArticleDialogFragment {
            return DeleteArticleDialogFragment().apply {
                arguments = Bundle().apply {
                    // The id is kept in the arguments so it survives recreation.
                    putLong(articleIdKey, articleId)
                }
            }
        }
    }

    /**
     * Target fragment for the dialog result
     */
    private var detailFragment : DossierDetailFragment? = null

    /**
     * Extras passed to the dialog
     */
    private var articleId : Long? = null

    /**
     * Lifecycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveDetailFragment()
        readArticleId()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)

        builder.setTitle(resources.getString(R.string.article_delete_title))
        builder.setMessage(resources.getString(R.string.article_delete_subtitle))

        builder.setPositiveButton(R.string.dossier_action_delete) { _, _ ->
            articleId?.let { detailFragment?.deleteArticle(it) }
        }

        builder.setNegativeButton(R.string.action_cancel) { _, _ ->
            dialog.cancel()
        }

        return builder.create()
    }

    /**
     * Read article id passed through extras
     */
    private fun readArticleId() {
        // Throws when arguments are absent. A missing key yields 0, so articleId is never null
        // after this and the delete below always runs.
        articleId = arguments!!.getLong(articleIdKey)
    }

    /**
     * The target fragment is always a [DossierDetailFragment]
     */
    private fun resolveDetailFragment() {
        // There is no request code check here: any target is cast, and a missing or different
        // target throws.
        detailFragment = targetFragment as DossierDetailFragment
    }
}
