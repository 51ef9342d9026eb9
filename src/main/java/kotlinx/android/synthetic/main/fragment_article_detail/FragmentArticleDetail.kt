// Stands in for the Kotlin Android Extensions synthetic properties of layout
// fragment_article_detail (the kotlin-android-extensions plugin has no Maven build): only the
// views the code uses.
package kotlinx.android.synthetic.main.fragment_article_detail

import android.support.v4.app.Fragment
import android.webkit.WebView
import com.EY.nleytaxlaw.R

val Fragment.wv_article_detail: WebView get() = view!!.findViewById(R.id.wv_article_detail)
