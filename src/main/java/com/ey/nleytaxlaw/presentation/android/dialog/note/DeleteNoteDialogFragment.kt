/*
 * Asks for confirmation before deleting the note with a given sequence id. show creates the dialog
 * with the id in its arguments and sets the calling NoteFragment as its target under a fixed
 * request code. onCreate recovers both. The positive button calls deleteNote on that fragment, and
 * the negative button cancels.
 */
package com.ey.nleytaxlaw.presentation.android.dialog.note

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.history.view.NoteFragment

class DeleteNoteDialogFragment : DialogFragment() {

    companion object Launcher {
        /**
         * findNoteFragment accepts the target only when it was set with this code.
         */
        private val REQUEST_CODE = 4166
        private val SEQUENCE_ID_KEY = "sequence_id_extra"

        fun show(fragment: NoteFragment, activity: MainActivity, sequenceId: Long) {
            newInstance(sequenceId).apply {
                setTargetFragment(fragment, REQUEST_CODE)
                activity.showDialogFragment(this)
            }
        }

        private fun newInstance(sequenceId: Long) =
                DeleteNoteDialogFragment().apply {
                    arguments = Bundle().apply {
                        putLong(SEQUENCE_ID_KEY, sequenceId)
                    }
                }
    }

    /**
     * Stays null when the request code does not match. In that case the delete button does
     * nothing.
     */
    private var noteFragment: NoteFragment? = null
    private var sequenceId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNoteFragment()
        readSequenceId()
    }

    private fun readSequenceId() {
        // Bundle.getLong returns 0 when the key is missing, so sequenceId is never null after
        // this.
        sequenceId = arguments!!.getLong(SEQUENCE_ID_KEY)
    }

    private fun findNoteFragment() {
        if (targetRequestCode == REQUEST_CODE) {
            noteFragment = targetFragment as NoteFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        builder.apply {
            setTitle(resources.getString(R.string.note_delete_title))
            setMessage(resources.getString(R.string.note_delete_subtitle))
            // Deletes only when both the target fragment and the id are present. AlertDialog's
            // button handling closes the dialog either way.
            setPositiveButton(R.string.note_action_delete) { _, _ ->
                noteFragment?.let {
                    sequenceId?.let { id ->
                        noteFragment?.deleteNote(id)
                    }
                }
            }
            setNegativeButton(R.string.action_cancel) { _, _ ->
                dialog.cancel()
            }
        }
        return builder.create()
    }
}
