/*
 * Shows a paged onboarding flow and forwards its button taps to an injected presenter, which
 * reaches back through the ContentsView methods. onCreate must inject the presenter before
 * onViewCreated uses it. onViewCreated registers this fragment with the presenter, fills the
 * pager, links the tab indicator to it and wires the buttons. While the fragment is resumed the
 * toolbar is hidden and the drawer locked. showContents unlocks the drawer and opens the category
 * screen, and onStop releases the presenter.
 */
package com.ey.nleytaxlaw.onboarding

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.history.contract.ContentsView
import com.ey.nleytaxlaw.history.contract.DrawerView
import com.ey.nleytaxlaw.ui.adapter.OnboardingPagerAdapter
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.presentation.category.CategoryFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_onboarding.*

class OnboardingFragment : ConnectivityFragment(), ContentsView {

    // Filled by the injection in onCreate; reading it before then throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var onboardingPresenter: DrawerView
    private lateinit var onboardingAdapter: OnboardingPagerAdapter

    companion object {
        /**
         * Passes false where ArticleDetailFragment.launch passes true, and tags the fragment with
         * its simple class name.
         */
        fun launch(activity: MainActivity) {
            activity.showFragment(OnboardingFragment(), false, simpleNameOf(OnboardingFragment))
        }
    }

    override fun showContents() {
        // Undoes the lock set in onResume before moving on to the category screen.
        mainActivity.unlockDrawer()
        CategoryFragment.openCategory(activity as MainActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun showLoading() {
        onboardingPresenter.attachView()

    }

    override fun hideLoading() {
        onboardingPresenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getComponent().inject(this)
    }

    // Advances the pager to the next onboarding page.
    override fun hideContents() {
        if (vp_onboarding.adapter!!.count >= vp_onboarding.currentItem + 1) {
            vp_onboarding.currentItem = vp_onboarding.currentItem + 1
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with attachContentsView in onViewCreated.
        onboardingPresenter.releasePresenter()
    }

    override fun onResume() {
        super.onResume()
        mainActivity.hideToolbar()
        // Keeps the drawer closed for as long as onboarding is on screen.
        mainActivity.lockDrawer()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        onboardingPresenter.attachContentsView(this)

        // The adapter uses this fragment's child fragment manager, so the pages belong to it.
        onboardingAdapter = OnboardingPagerAdapter(childFragmentManager)
        vp_onboarding.adapter = onboardingAdapter

        // The tab layout takes its tabs from the pager's pages and follows its selection.
        tl_indicator.setupWithViewPager(vp_onboarding)

        // Only onPageSelected does any work.
        vp_onboarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only the last page shows the start button instead of the indicator. With 4
                // pages, position 3 shows it and positions 0 to 2 hide it.
                if (position == vp_onboarding.adapter!!.count - 1) {
                    btn_start.visibility = View.VISIBLE
                    cl_indicator.visibility = View.GONE
                } else {
                    btn_start.visibility = View.GONE
                    cl_indicator.visibility = View.VISIBLE
                }
            }
        })

        // Taps are passed to the presenter without touching the pager here.
        btn_skip.setOnClickListener { onboardingPresenter.onSkipClicked() }

        btn_next.setOnClickListener { onboardingPresenter.onNextClicked() }

        btn_start.setOnClickListener { onboardingPresenter.onStartClicked() }

    }
}
