/*
 * Shows filters in a list whose content depends on three category tabs, using a tab layout that
 * the hosting activity displays. On view creation it builds the tabs and list, then attaches
 * itself to the presenter, which calls back through setFilters, showFilterList and the
 * message-visibility methods. In onStart, connectivity decides whether showLoading attaches the
 * presenter view or hideLoading detaches it. Tab state is shared between the tab listener,
 * selectTab and a delayed handler post.
 */
package com.ey.nleytaxlaw.presentation.category

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.ResourceIds
import com.ey.nleytaxlaw.data.model.Filter
import com.ey.nleytaxlaw.data.model.RelatedFilter
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.ui.adapter.CategoryAdapter
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.book.BookFragment
import com.ey.nleytaxlaw.presenter.FilterPresenter
import com.ey.nleytaxlaw.history.contract.FilterListView
import javax.inject.Inject

class CategoryFragment : ConnectivityFragment(), FilterListView {
    @Inject
    lateinit var categoryPresenter: FilterPresenter
    /**
     * Last tab position chosen through the listener. The delayed re-selection reads it, and it
     * outlives each tab layout rebuilt in onResume.
     */
    private var selectedTabPosition = 0
    private var tabLayout: TabLayout? = null
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Created with the fragment, so posts run on the looper of the thread that constructed it.
     */
    private val handler = Handler()
    override fun onStart() {
        super.onStart()
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    // Re-selects the current tab after a short delay
    private fun scheduleTabScroll() {
        // Because showFilterList posts this before calling notifyDataSetChanged, the re-selection
        // runs at least 100 ms later, after that refresh.
        handler.postDelayed(Runnable { selectTab(selectedTabPosition) }, 100)
    }

    override fun onStop() {
        super.onStop()
        categoryPresenter.markDirty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so categoryPresenter is set before onViewCreated calls attach.
        App.getComponent().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs and adapter are built before attach because the presenter's callbacks use
        // categoryAdapter, which as a lateinit would throw if still unset.
        setupTabLayout()
        setupRecyclerView()
        categoryPresenter.attach(this)
    }

    private fun setupTabLayout() {
        // Inflated with no parent, so it is not part of this fragment's view; the activity
        // receives it below.
        tabLayout = LayoutInflater.from(requireContext())
                .inflate(R.layout.tab_layout_category, null) as TabLayout
        if (App.isTablet()) {
            tabLayout!!.setTabMode(TabLayout.MODE_SCROLLABLE)
        }
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stores the position for later re-selection, then switches the adapter to the
                // matching category.
                selectedTabPosition = tab.position
                selectCategoryMode(selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Empty implementation needed for interface implementation
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Empty implementation needed for interface implementation
            }
        })
        mainActivity!!.addTabLayout(tabLayout!!)
    }

    private fun setupRecyclerView() {
        categoryAdapter = CategoryAdapter()
        // Clicking a related filter opens BookFragment with that filter and the given id.
        categoryAdapter.setOnRelatedFilterClick { relatedFilter: RelatedFilter, id: Long ->
            BookFragment.open(mainActivity, relatedFilter, id)
        }
        // Using view!! here relies on being called from onViewCreated, after onCreateView has
        // returned the view.
        view!!.findViewById<RecyclerView>(ResourceIds.rv_category).addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(ResourceIds.rv_category).adapter = categoryAdapter
        view!!.findViewById<RecyclerView>(ResourceIds.rv_category).layoutManager = LinearLayoutManager(
                requireContext())
    }

    private fun selectCategoryMode(position: Int) {
        // Positions 0 and 1 map to Nl and Eu; any other value, for example 2, falls to Vdg.
        when (position) {
            0 -> categoryAdapter.selectNl()
            1 -> categoryAdapter.selectEu()
            else -> categoryAdapter.selectVdg()
        }
    }

    private fun selectTab(position: Int) {
        // The tab layout's first child is cast to the strip that holds one view per tab.
        val tabStrip = tabLayout?.getChildAt(0) as LinearLayout
        // Clears the selected flag on the currently selected tab's view before setting it on the
        // requested one.
        tabLayout?.selectedTabPosition?.let { tabStrip.getChildAt(it).isSelected = false }
        tabStrip.getChildAt(position).isSelected = true
        tabLayout?.setScrollPosition(position, 0f, true)
        (tabLayout?.getTabAt(selectedTabPosition) as TabLayout.Tab).select()
    }

    override fun setFilters(filters: List<Filter>) {
        categoryAdapter.setFilters(filters)
    }

    override fun clearFilterList() {
        view?.findViewById<TextView?>(ResourceIds.tv_no_saved_filters)?.visibility = View.GONE
    }

    override fun showFilterList() {
        scheduleTabScroll()
        categoryAdapter.notifyDataSetChanged()
    }

    override fun hideFilterList() {
        view?.findViewById<TextView?>(ResourceIds.tv_no_saved_filters)?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        mainActivity!!.showToolbar()
        mainActivity!!.setActionBarTitleRes(R.string.toolbar_category)
        // Rebuilt on every resume and removed in onPause, so the activity holds a fresh tab layout
        // each time this fragment returns.
        setupTabLayout()
    }

    override fun onPause() {
        super.onPause()
        mainActivity!!.removeTabLayout()
    }

    override fun showLoading() {
        categoryPresenter.attachView()
    }

    override fun hideLoading() {
        categoryPresenter.detachView()
    }

    companion object {
        fun openCategory(activity: MainActivity) {
            // Shows a new instance each time it is called.
            activity.showFragment(CategoryFragment(), false, simpleNameOf(this))
        }
    }
}
