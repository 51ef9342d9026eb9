// Stands in for the Kotlin Android Extensions synthetic view properties of layout
// fragment_onboarding (the plugin has no Maven build); just the views the code uses.
package kotlinx.android.synthetic.main.fragment_onboarding

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import com.EY.nleytaxlaw.R

val Fragment.vp_onboarding: ViewPager get() = view!!.findViewById(R.id.vp_onboarding)

val Fragment.tl_indicator: TabLayout get() = view!!.findViewById(R.id.tl_indicator)

val Fragment.cl_indicator: View get() = view!!.findViewById(R.id.cl_indicator)

val Fragment.btn_skip: Button get() = view!!.findViewById(R.id.btn_skip)

val Fragment.btn_next: Button get() = view!!.findViewById(R.id.btn_next)

val Fragment.btn_start: Button get() = view!!.findViewById(R.id.btn_start)
