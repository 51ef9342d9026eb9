package com.ey.nleytaxlaw.dossier.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment
import com.ey.nleytaxlaw.dossier.detail.DossierFragment
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

/**
 * Dialog fragment used to edit an already existing dossier
 */
class EditDossierDialogFragment : DialogFragment() {

    /**
     * Companion object used to create a new instance of this classes and define it's target fragment
     */
    companion object {
        /**
         * Key for dossier id extra to be used for defining what dossier is being edited
         */
        private var dossierIdKey = "dossier_id_extra"

        /**
         * Key for dossier title extra to be used for setting the pre-exist dossier title
         */
        private var dossierTitleKey = "dossier_title_extra"

        /**
         * Target request code used when the dialog is shown from a [DossierFragment]
         */
        private var dossierRequestCode = 4143

        /**
         * Target request code used when the dialog is shown from a [DossierDetailFragment]
         */
        private var detailRequestCode = 4153

        /**
         * Method used by the defined [fragment] to start an [EditDossierDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [EditDossierDialogFragment] Dialog
         */
        fun showForDossier(fragment: DossierFragment, activity: MainActivity, dossierId: Long, dossierTitle : String) {
            createDialog(dossierId, dossierTitle).apply { setTargetFragment(fragment, dossierRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used by the defined [fragment] to start an [EditDossierDialogFragment] and navigate to the [activity] to show the dialog
         * @param fragment Target fragment which initiated the dialog
         * @param activity [MainActivity] used for navigation to the [EditDossierDialogFragment] Dialog
         */
        fun showForDetail(fragment: DossierDetailFragment, activity: MainActivity, dossierId: Long, dossierTitle : String) {
            createDialog(dossierId, dossierTitle).apply { setTargetFragment(fragment, detailRequestCode) }.run {
                activity.showDialogFragment(this)
            }
        }

        /**
         * Method used to create a new instance of [EditDossierDialogFragment] with a bundle containing [dossierId] and [dossierTitle]
         */
        private fun createDialog(dossierId: Long, dossierTitle: String) : EditDossierDialogFragment {
            return EditDossierDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(dossierIdKey, dossierId)
                    // The title goes into the arguments so the prefill survives recreation.
                    putString(dossierTitleKey, dossierTitle)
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
     * UI properties of the fragment
     */
    private var dialogView : View? = null

    /**
     * Data collected from the [dialogView]
     */
    private var titleInput : EditText? = null

    /**
     * Extras passed to the dialog
     */
    private var dossierId : Long? = null
    private var dossierTitle : String? = null

    /**
     * Lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveTargetFragment()
        readArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        // This reuses the add dialog's layout, so it relies on et_dossier_title existing there.
        dialogView = activity!!.layoutInflater.inflate(R.layout.dialog_add_dossier, null).apply {
            // A reference is kept so the button reads the same field that was prefilled.
            titleInput = findViewById<View>(R.id.et_dossier_title) as EditText
            // A null title leaves the field empty.
            titleInput?.setText(dossierTitle)
            builder.setTitle(getString(R.string.dossier_edit_title))
            builder.setMessage(getString(R.string.dossier_edit_subtitle))

            builder.setView(this)
            builder.setPositiveButton(R.string.dossier_action_edit) { _, _ ->
                val dossierTitle = titleInput?.text.toString()
                // Only the fragment bound for the request code is notified. The new title is sent
                // even when it is empty or unchanged.
                dossierId?.let { dossierFragment?.renameDossier(it, dossierTitle) }
                dossierId?.let { detailFragment?.updateDossierTitle(it, dossierTitle) }
            }
            builder.setNegativeButton(R.string.action_cancel) { _, _ -> dialog.cancel() }
        }

        return builder.create()
    }

    /**
     * Read arguments passed through extras
     */
    private fun readArguments() {
        // Unlike the other dialogs, missing arguments leave both values null instead of throwing,
        // and a null id makes the edit button do nothing. A missing id key alone yields 0.
        dossierId = arguments?.getLong(dossierIdKey)
        dossierTitle = arguments?.getString(dossierTitleKey)
    }

    /**
     * Method used to resolve the target fragment from the target request code
     */
    private fun resolveTargetFragment() {
        // 4143 is also AddDossierDialogFragment's dossier code. That is harmless, because each
        // dialog matches only its own codes. Any other code leaves both targets null.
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
