package com.ey.nleytaxlaw.dossier.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.dossier.detail.AddArticleToDossierFragment
import com.ey.nleytaxlaw.dossier.detail.DossierFragment
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

/**
 * Dialog fragment used to create a new dossier
 */
class AddDossierDialogFragment : DialogFragment() {

    /**
     * Companion object used to create a new instance of this classes and define it's target fragment
     */
    companion object {

        /**
         * Target request code used when the dialog is shown from a [DossierFragment]
         */
        private var dossierRequestCode = 4143

        /**
         * Target request code used when the dialog is shown from an [AddArticleToDossierFragment]
         */
        private var articleRequestCode = 4163

        /**
         * Method used by the defined [fragment] to start an [AddDossierDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [AddDossierDialogFragment] Dialog
         */
        fun showForDossier(fragment: DossierFragment, activity: MainActivity) {
            // The request code is what resolveTargetFragment later matches to pick the field
            // holding the target.
            createDialog().apply { setTargetFragment(fragment, dossierRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used to start a dialog for creating a new dossier from an [AddArticleToDossierFragment]
         */
        fun showForArticle(fragment: AddArticleToDossierFragment, activity: MainActivity) {
            createDialog().apply { setTargetFragment(fragment, articleRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used to create a new [AddDossierDialogFragment]
         * @return [AddDossierDialogFragment]
         */
        private fun createDialog() : AddDossierDialogFragment {
            return AddDossierDialogFragment()
        }
    }

    /**
     * Target fragment for the dialog result
     */
    private var dossierFragment : DossierFragment? = null
    private var articleFragment : AddArticleToDossierFragment? = null

    /**
     * UI properties of the fragment
     */
    private var dialogView : View? = null

    /**
     * Lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolving here runs before onCreateDialog, so the save listener sees the bound target.
        // The target and its request code are restored with the fragment, so this also works after
        // recreation.
        resolveTargetFragment()
    }

    /**
     * Builds the [Dialog] shown by this [DialogFragment]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        dialogView = activity!!.layoutInflater.inflate(R.layout.dialog_add_dossier, null).apply {
            builder.setTitle(getString(R.string.dossier_add_title))
            builder.setMessage(getString(R.string.dossier_add_subtitle))
            builder.setView(this)

            builder.setPositiveButton(R.string.dossier_action_save) { _, _ ->
                val dossierNameEditText = (dialog as AlertDialog).findViewById<View>(R.id.et_dossier_title) as EditText
                val nameOfDossier = dossierNameEditText.text.toString()

                // Handles new dossier creation or addition of a new article, and associating that new article to the dossier that has been created
                dossierFragment?.createDossier(nameOfDossier)
                // At most one target is bound, so one fragment or none gets the name. An empty
                // name is passed on as is.
                articleFragment?.createDossier(nameOfDossier)
            }

            // Cancelling also triggers the fragment's cancel callback, not just a dismiss.
            builder.setNegativeButton(R.string.action_cancel) { _, _ -> dialog.cancel() }
        }

        // Create the dialog
        return builder.create()
    }

    /**
     * Method used to resolve target fragment exchanged with the [AddDossierDialogFragment]
     */
    private fun resolveTargetFragment() {
        // Only the two known request codes bind a target. Any other code leaves both fields null,
        // so saving then notifies nobody. A target of another type throws on the cast.
        when (targetRequestCode) {
            dossierRequestCode -> {
                dossierFragment = targetFragment as DossierFragment
            }
            articleRequestCode -> {
                articleFragment = targetFragment as AddArticleToDossierFragment
            }
        }
    }
}
