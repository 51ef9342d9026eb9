// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_book
// (the kotlin-android-extensions plugin has no Maven build): only the views the code uses.
package kotlinx.android.synthetic.main.fragment_book

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.EY.nleytaxlaw.R

val Fragment.rv_book: RecyclerView get() = view!!.findViewById(R.id.rv_book)

val Fragment.tv_no_saved_books: TextView? get() = view?.findViewById(R.id.tv_no_saved_books)
