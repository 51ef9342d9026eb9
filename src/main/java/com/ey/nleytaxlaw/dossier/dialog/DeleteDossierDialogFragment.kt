package com.ey.nleytaxlaw.dossier.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment
import com.ey.nleytaxlaw.dossier.detail.DossierFragment
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

/**
 * Dialog fragment used to delete an already existing dossier
 */
class DeleteDossierDialogFragment : DialogFragment() {

    /**
     * Companion object used to create a new instance of this classes and define it's target fragment
     */
    companion object {
        /**
         * Key for dossier id extra to be used for defining what dossier is being deleted
         */
        private var dossierIdKey = "dossier_id_extra"

        /**
         * Target request code used when the dialog is shown from a [DossierFragment]
         */
        private var dossierRequestCode = 4144

        /**
         * Target request code used when the dialog is shown from a [DossierDetailFragment]
         */
        private var detailRequestCode = 4155

        /**
         * Method used by the defined [fragment] to start an [DeleteDossierDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [DeleteDossierDialogFragment] Dialog
         */
        fun showForDossier(fragment: DossierFragment, activity: MainActivity, dossierId: Long) {
            // 4144 marks a DossierFragment target when onCreate resolves it.
            createDialog(dossierId).apply { setTargetFragment(fragment, dossierRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used by the defined [fragment] to start an [DeleteDossierDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [DeleteDossierDialogFragment] Dialog
         */
        fun showForDetail(fragment: DossierDetailFragment, activity: MainActivity, dossierId: Long) {
            createDialog(dossierId).apply { setTargetFragment(fragment, detailRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used to create a new instance of [DeleteDossierDialogFragment] with a bundle containing [dossierId]
         */
        private fun createDialog(dossierId: Long) : DeleteDossierDialogFragment {
            return DeleteDossierDialogFragment().apply {
                arguments = Bundle().apply {
                    // The id lives in the arguments rather than a field, so it survives recreation
                    // of the fragment.
                    putLong(dossierIdKey, dossierId)
                }
            }
        }
    }

    /**
     * Target fragment for the dialog result
     */
    private var dossierFragment : DossierFragment? = null
    private var detailFragment : DossierDetailFragment? = null

    /**
     * Extras passed to the dialog
     */
    private var dossierId : Long? = null

    /**
     * Lifecycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveTargetFragment()
        // Both values are set in onCreate, before onCreateDialog builds the button that reads
        // them.
        readDossierId()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)

        builder.setTitle(resources.getString(R.string.dossier_delete_title))
        builder.setMessage(resources.getString(R.string.dossier_delete_message))

        builder.setPositiveButton(R.string.dossier_action_delete) { _, _ ->
            dossierId?.let { dossierFragment?.deleteDossier(it) }
            dossierId?.let { detailFragment?.deleteDossier(it) }
        }

        builder.setNegativeButton(R.string.action_cancel) { _, _ ->
            dialog.cancel()
        }

        return builder.create()
    }

    /**
     * Read dossier id passed through extras
     */
    private fun readDossierId() {
        // Fails if the fragment was created without createDialog, since arguments would be null. A
        // missing key yields 0, so dossierId is never null after this.
        dossierId = arguments!!.getLong(dossierIdKey)
    }

    /**
     * Method used to resolve the target fragment from the target request code
     */
    private fun resolveTargetFragment() {
        // Only 4144 and 4155 bind a target. Any other code leaves both fields null and the delete
        // button does nothing.
        when (targetRequestCode) {
            dossierRequestCode -> {
                dossierFragment = targetFragment as DossierFragment
            }
            detailRequestCode -> {
                detailFragment = targetFragment as DossierDetailFragment
            }
        }
    }
}
