/*
 * Lets the user write a note for a sequence id and save it through the injected presenter. The
 * companion builds the fragment with the id and an exists flag in its arguments, and onCreate
 * reads them back before injection. On each start the fragment attaches itself to the presenter as
 * its NoteView and loads an existing note's text once. onStop releases the presenter. Saving reads
 * the editor text, hides the keyboard and hands the text to saveNote. showNoteEditor, when called,
 * shows a confirmation and navigates back.
 */
package com.ey.nleytaxlaw.history.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Note
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.history.contract.NoteView
import com.ey.nleytaxlaw.history.contract.ReaderView
import kotlinx.android.synthetic.main.fragment_add_edit_note.*
import javax.inject.Inject

/*
 * Fragment which is used to add and edit notes.
 * It uses the add/edit note presenter to load notes and save them.
 */
class AddEditNoteFragment : ConnectivityFragment(), NoteView {

    /**
     * Set by the App component in onCreate, so it must not be used before that call.
     */
    @Inject
    lateinit var addEditNotePresenter: ReaderView

    /**
     * Holds 0 only until readArguments runs in onCreate.
     */
    private var sequenceId = 0L
    /**
     * Null only before readArguments runs. attachPresenter casts it, so it must be set by then.
     */
    private var noteExists: Boolean? = null
    /**
     * Kept only in memory, not in a saved-state bundle, so a recreated fragment loads the note
     * again.
     */
    private var noteLoaded = false

    private var clearIcon: Drawable? = null
    private var backIcon: Drawable? = null

    /**
     * Only newInstance fills the arguments that readArguments reads with !!, so a fragment built
     * any other way throws in onCreate.
     */
    companion object Launcher {
        private val SEQUENCE_ID_KEY = "sequence_id_extra"
        private val NOTE_EXISTS_KEY = "note_already_exists_extra"

        /**
         * Public accessors expose the argument keys to other code that reads or builds the same
         * bundle.
         */
        val noteExistsKey get() = NOTE_EXISTS_KEY

        val sequenceIdKey get() = SEQUENCE_ID_KEY

        fun show(activity: MainActivity, sequenceId: Long,
                 noteAlreadyExists: Boolean) {
            val fragment = newInstance(sequenceId, noteAlreadyExists)
            // Passes true and a tag, taken from this companion object by simpleNameOf, to
            // showFragment.
            activity.showFragment(fragment, true, simpleNameOf(this))
        }

        fun newInstance(sequenceId: Long,
                        noteExists: Boolean) =
            AddEditNoteFragment().apply {
                arguments = Bundle().apply {
                    putLong(sequenceIdKey, sequenceId)
                    putBoolean(noteExistsKey, noteExists)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first, so sequenceId and noteExists are set before injection and
        // before any later lifecycle step uses them.
        readArguments()
        App.getComponent().inject(this)
        setHasOptionsMenu(true)
        setupClearIcon()
    }

    private fun setupClearIcon() {
        clearIcon = ContextCompat.getDrawable(context!!, R.drawable.ic_clear)
        // SRC_ATOP keeps the icon's shape but paints it white. hideNoteView tints the back icon
        // the same way.
        clearIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        mainActivity.supportActionBar?.apply {
            setHomeAsUpIndicator(clearIcon)
        }
    }

    private fun readArguments() {
        sequenceId = arguments!!.getLong(SEQUENCE_ID_KEY)
        noteExists = arguments!!.getBoolean(NOTE_EXISTS_KEY)
    }

    private fun attachPresenter() {
        addEditNotePresenter.attachNoteView(this)
        // noteExists is non-null after onCreate. Only an existing note is loaded with loadNote, and
        // only once, so a later start keeps the text being edited; a new note starts empty.
        if (noteExists as Boolean && !noteLoaded) {
            addEditNotePresenter.loadNote(sequenceId)
            noteLoaded = true
        }
    }

    override fun showLoading() {
        // Not needed
    }

    override fun hideLoading() {
        // Not needed
    }

    // Show message when note gets saved.
    override fun showNoteEditor() {
        val message = resources.getString(R.string.note_saved_message)
        showLongMessage(message)
        mainActivity.onBackPressed()
    }

    // Show note detail.
    override fun showNoteDetail(note: Note) {
        val message = note.message
        et_note.setText(message)
        // Puts the cursor after the last character. For the message "abc" the selection index is
        // 3.
        et_note.setSelection(message.length)
    }

    // Show back icon as home indicator.
    override fun hideNoteView() {
        // Replaces the clear indicator set in onCreate with a white back arrow.
        backIcon = ContextCompat.getDrawable(context!!, R.drawable.ic_arrow_back)
        backIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        mainActivity.supportActionBar?.apply {
            setHomeAsUpIndicator(backIcon)
        }
    }

    // initialize view.
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_edit_note, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: the presenter gets the view again, and an existing note is loaded
        // on the first start.
        attachPresenter()
    }

    override fun onStop() {
        super.onStop()
        // Counterpart to attachPresenter in onStart. Each stop releases the presenter and each
        // start attaches it again.
        addEditNotePresenter.releasePresenter()
    }

    override fun onPause() {
        super.onPause()
        // Asks the presenter to hide the keyboard whenever the fragment is paused.
        addEditNotePresenter.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back after returning from another screen.
        mainActivity.setActionBarTitleRes(R.string.toolbar_note)
    }

    // Hide the soft keyboard.
    override fun closeNoteView() {
        val inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        // Uses the window token of this fragment's root view. If the view is gone, a null token is
        // passed.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val returnValue: Boolean
        when (item?.itemId) {
            R.id.action_save -> {
                // The text is read before the keyboard is hidden. It is passed unchanged to
                // saveNote, even when empty.
                val note = et_note.text.toString()
                closeNoteView()
                addEditNotePresenter.saveNote(sequenceId, note)
                returnValue = true
            }
            else -> {
                // A null item also lands here, because item?.itemId is then null. The same goes
                // for the home button.
                returnValue = super.onOptionsItemSelected(item)
            }
        }
        return returnValue
    }
}
