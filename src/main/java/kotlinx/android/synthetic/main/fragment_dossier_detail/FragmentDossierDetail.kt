// Stands in for the Kotlin Android Extensions synthetic view properties of layout
// fragment_dossier_detail (the plugin has no Maven build); just the views the code uses.
package kotlinx.android.synthetic.main.fragment_dossier_detail

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.TextView
import com.EY.nleytaxlaw.R

val Fragment.rv_dossier_detail: RecyclerView get() = view!!.findViewById(R.id.rv_dossier_detail)

val Fragment.tv_dossier_detail_empty: TextView get() = view!!.findViewById(R.id.tv_dossier_detail_empty)

// Only the tablet layout (layout-sw600dp) has the web view.
val Fragment.wv_dossier_detail: WebView? get() = view?.findViewById(R.id.wv_dossier_detail)
