// Stands in for the Kotlin Android Extensions synthetic properties of layout
// fragment_related_article (the kotlin-android-extensions plugin has no Maven build): only the
// views the code uses.
package kotlinx.android.synthetic.main.fragment_related_article

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Switch
import android.widget.TextView
import com.EY.nleytaxlaw.R

val Fragment.switch_search_related_articles: Switch get() = view!!.findViewById(R.id.switch_search_related_articles)

val Fragment.rv_related_articles: RecyclerView get() = view!!.findViewById(R.id.rv_related_articles)

val Fragment.tv_no_related_articles: TextView get() = view!!.findViewById(R.id.tv_no_related_articles)
