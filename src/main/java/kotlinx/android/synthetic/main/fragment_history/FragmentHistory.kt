// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_history
// (the kotlin-android-extensions plugin has no Maven build): only the views the code uses.
package kotlinx.android.synthetic.main.fragment_history

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.EY.nleytaxlaw.R

/**
 * Each property calls findViewById on every read and caches nothing; view!! throws
 * NullPointerException while the fragment has no view, before onCreateView returns one or after
 * onDestroyView.
 */
val Fragment.history_flipper: ViewFlipper get() = view!!.findViewById(R.id.history_flipper)

val Fragment.img_left_arrow: ImageView get() = view!!.findViewById(R.id.img_left_arrow)

val Fragment.img_right_arrow: ImageView get() = view!!.findViewById(R.id.img_right_arrow)

/**
 * The declared type sets the findViewById type argument, so a view of another class under this id
 * throws ClassCastException on read.
 */
val Fragment.article_title: TextView get() = view!!.findViewById(R.id.article_title)

val Fragment.article_date: TextView get() = view!!.findViewById(R.id.article_date)

val Fragment.vp_history: ViewPager get() = view!!.findViewById(R.id.vp_history)

val Fragment.article_title_current: TextView get() = view!!.findViewById(R.id.article_title_current)

val Fragment.article_date_current: TextView get() = view!!.findViewById(R.id.article_date_current)

/**
 * Typed as plain View, so any view class under this id can be read.
 */
val Fragment.article_divider_current: View get() = view!!.findViewById(R.id.article_divider_current)

val Fragment.wv_article_content_current: WebView get() = view!!.findViewById(R.id.wv_article_content_current)
