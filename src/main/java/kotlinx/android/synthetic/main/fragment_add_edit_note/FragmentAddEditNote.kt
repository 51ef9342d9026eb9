// Stands in for the Kotlin Android Extensions synthetic properties of layout
// fragment_add_edit_note (the kotlin-android-extensions plugin has no Maven build): only the views
// the code uses.
package kotlinx.android.synthetic.main.fragment_add_edit_note

import android.support.v4.app.Fragment
import android.widget.EditText
import com.EY.nleytaxlaw.R

val Fragment.et_note: EditText get() = view!!.findViewById(R.id.et_note)
