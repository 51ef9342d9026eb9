/*
 * Shows the articles related to one article, identified by an id and a type code, and hands every
 * user action to an injected presenter that answers through the RelatedListView callbacks. The
 * companion's open builds the fragment with its arguments in a Bundle; onCreate reads them back
 * before injection, onViewCreated wires the switch and the RecyclerView adapter, and the options
 * menu supplies the SearchView and filter item. Search text goes to the presenter only while
 * connected. The presenter reports the active query through filterRelated and the results through
 * setRelatedList, which picks the adapter method by whether a query is known.
 */
package com.ey.nleytaxlaw.articledetail

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.RelatedArticle
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.history.contract.RelatedListView
import com.ey.nleytaxlaw.history.contract.RelatedView
import com.ey.nleytaxlaw.ui.adapter.RelatedArticleAdapter
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.article.actions.RelatedArticleSortDialogFragment
import com.ey.nleytaxlaw.ui.view.fragment.feature.articledetail.ArticleDetailFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_related_article.*

class RelatedArticleFragment : ConnectivityFragment(), RelatedListView {


    // Holds the single-letter type codes that updateToolbarTitle compares against articleType, and
    // the Bundle keys that newInstance writes and readArguments reads, so both sides always use
    // the same keys.
    companion object {
        private var jurisprudenceType = "j"
        private var policyType = "b"
        private var delegatedType = "g"

        private var argArticleIdExtra = "article_id_extra"
        private var argArticleTypeExtra = "article_type_extra"

        val articleIdExtraKey get() = this.argArticleIdExtra
        val articleTypeExtraKey get() = this.argArticleTypeExtra

        /**
         * Builds the fragment and asks MainActivity to show it, passing true and a tag from
         * simpleNameOf(this).
         */
        fun open(activity: MainActivity, articleId: Long, articleType: String) = activity.showFragment(this.newInstance(articleId, articleType), true, simpleNameOf(this))

        /**
         * Keeping the id and type in arguments rather than in fields means they come back when the
         * system recreates the fragment.
         */
        private fun newInstance(articleId: Long, articleType: String): RelatedArticleFragment =
                RelatedArticleFragment().apply {
                    arguments = Bundle().apply {
                        putLong(this@Companion.articleIdExtraKey, articleId)
                        putString(this@Companion.articleTypeExtraKey, articleType)
                    }
                }
    }

    @Inject
    lateinit var relatedArticlePresenter: RelatedView

    // Extras
    private var articleId: Long = 0
    private var articleType: String? = null

    // Stays null until the presenter calls filterRelated; it then decides which adapter method
    // renders results and is passed on when an item is clicked.
    private var searchQuery: String? = null

    // Menu items
    private var filterMenuItem: MenuItem? = null

    // Search view
    private var searchView: SearchView? = null

    // Related articles adapter
    private lateinit var relatedArticleAdapter: RelatedArticleAdapter

    // Search related articles
    private var searchRelatedArticles = true


    /**
     * Get arguments when created.
     */
    private fun readArguments() {
        // The !! throws if the fragment was built without arguments. A missing id reads as 0, and
        // a missing type leaves articleType null, which silently skips openRelated, bindSearch,
        // the switch reload and the toolbar title.
        articleId = arguments!!.getLong(argArticleIdExtra)
        articleType = arguments!!.getString(argArticleTypeExtra)
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    // onQueryTextChange ignores newText and gives bindSearch the SearchView itself. The also block
    // runs on the nullable let result, so when connected the filter item is shown even if
    // searchView or articleType is null; offline it calls hideLoading and hides the filter.
    private fun createQueryListener() = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            if (isConnected())
                searchView?.let {
                    articleType?.let { type ->
                        relatedArticlePresenter.bindSearch(it, articleId, type, searchRelatedArticles)
                    }
                }.also { setFilterMenuVisible(true) }
            else {
                hideLoading()
                setFilterMenuVisible(false)
            }
            return true
        }

        // Returning true marks submit as handled, so pressing search adds no action beyond the
        // live text changes.
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }
    }

    private fun setupSwitchListener() {
        // The flag is always stored, but the list reloads only when both a query and a type are
        // known; otherwise the new value applies to the next bindSearch.
        switch_search_related_articles.setOnCheckedChangeListener { _, isChecked ->
            searchRelatedArticles = isChecked
            searchQuery?.let { query ->
                articleType?.let {
                    relatedArticlePresenter.showRelatedArticle(articleId, query, it, searchRelatedArticles)
                }
            }
        }
    }

    private fun updateToolbarTitle() {
        // There is no else branch, so an unknown type code leaves the current title unchanged.
        when (articleType) {
            jurisprudenceType -> mainActivity.setActionBarTitleRes(R.string.jurisprudence_toolbar_title)
            policyType -> mainActivity.setActionBarTitleRes(R.string.policy_toolbar_title)
            delegatedType -> mainActivity.setActionBarTitleRes(R.string.delegated_toolbar_title)
        }
    }

    /**
     * Handles click events, for relatedArticle items.
     */
    private fun setupRelatedArticles() {

        relatedArticleAdapter = RelatedArticleAdapter()
        relatedArticleAdapter.setOnItemClickListener { relatedArticle ->
            relatedArticlePresenter.showRelatedItem(relatedArticle, searchQuery)
        }

        rv_related_articles.adapter = relatedArticleAdapter
        rv_related_articles.setHasFixedSize(true)
        rv_related_articles.layoutManager = LinearLayoutManager(context)
    }


    private fun setFilterMenuVisible(visible: Boolean) {
        filterMenuItem?.isVisible = visible
    }

    // Each sort method forwards to exactly one presenter call with no arguments; the fragment
    // keeps no sort state of its own.
    fun sortByCharacteristicAscending() {
        relatedArticlePresenter.stopRelated()
    }

    fun sortByCharacteristicDescending() {
        relatedArticlePresenter.expandRelated()
    }

    fun sortByDateNewToOld() {
        relatedArticlePresenter.resumeRelated()
    }

    fun sortByDateOldToNew() {
        relatedArticlePresenter.showRelated()
    }

    fun sortByInstanceAscending() {
        relatedArticlePresenter.startRelated()
    }

    fun sortByInstanceDescending() {
        relatedArticlePresenter.hideRelated()
    }

    fun sortByTitleAscending() {
        relatedArticlePresenter.pauseRelated()
    }

    fun sortByTitleDescending() {
        relatedArticlePresenter.collapseRelated()
    }

    // Collapsing the action view closes the expanded search field.
    override fun emptyRelated() {
        searchView?.onActionViewCollapsed()
    }

    // Passes this fragment to the sort dialog, which is where the sortBy methods above can be
    // reached.
    override fun loadRelated() {
        RelatedArticleSortDialogFragment.show(this, mainActivity)
    }

    override fun onStart() {
        super.onStart()
        // The view is attached only after the adapter exists (onViewCreated), because
        // setRelatedList writes to the lateinit adapter; onStop drops it, so each start attaches it.
        relatedArticlePresenter.attachRelatedList(this)
        articleType?.let {
            relatedArticlePresenter.openRelated(articleId, it)
        }
        // The loading state is chosen from connectivity on every start, not only the first.
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onStop() {
        super.onStop()
        relatedArticlePresenter.refreshRelated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before injection; setHasOptionsMenu is what makes onCreateOptionsMenu
        // and onPrepareOptionsMenu run.
        readArguments()
        App.getComponent().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Setting the title here reapplies it each time the fragment returns to the foreground.
        updateToolbarTitle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_related_article, container, false)

    // With the listener removed, text changes stop reaching the presenter until
    // onPrepareOptionsMenu installs a new one.
    override fun refreshRelatedList() {
        // Clear any previous search query listeners.
        searchView?.setOnQueryTextListener(null)
    }

    // Runs each time the menu is prepared: it finds the filter item again, forces it visible, sets
    // the searchable info of the host activity and installs a fresh query listener. The local
    // searchView shadows the field but is the same action view; activity!! throws if the fragment
    // is detached.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        filterMenuItem = menu.findItem(R.id.action_filter)
        setFilterMenuVisible(true)

        menu.findItem(R.id.action_search).also {
            val searchView = it.actionView as SearchView

            menu.findItem(R.id.action_search)
            menu.findItem(R.id.action_search).icon

            mainActivity.getSystemService(Context.SEARCH_SERVICE).let {
                searchView.setSearchableInfo((it as SearchManager).getSearchableInfo(activity!!.componentName))
            }

            searchView.setOnQueryTextListener(createQueryListener())
        }
    }

    override fun addRelated(relatedArticle: RelatedArticle, query: String?) {
        ArticleDetailFragment.launch(mainActivity, relatedArticle, query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRootView(view)
        setupSwitchListener()
        setupRelatedArticles()
    }

    override fun filterRelated(searchQuery: String) {
        this.searchQuery = searchQuery
    }

    // The field set here is the one read by the query listener, clearSearchFocus, emptyRelated and
    // refreshRelatedList.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.related_article_menu, menu)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Returning true for the search item leaves its expansion to the action view.
            R.id.action_search -> return true
            R.id.action_filter -> {
                relatedArticlePresenter.clearRelated()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // showLoading and hideLoading only forward to attachView and detachView; the fragment changes
    // no views here.
    override fun showLoading() {
        relatedArticlePresenter.attachView()
    }

    override fun hideLoading() {
        relatedArticlePresenter.detachView()
    }

    /**
     * Handles rendering the list of relatedArticles.
     */
    override fun setRelatedList(relatedArticles: List<RelatedArticle>) {
        // The empty message is toggled, and the adapter still receives the list either way, so the
        // rows always match the latest result.
        if (relatedArticles.isEmpty()) {
            tv_no_related_articles.visibility = View.VISIBLE
        } else {
            tv_no_related_articles.visibility = View.GONE
        }
        searchQuery?.let {
            relatedArticleAdapter.setRelatedArticlesWithQuery(relatedArticles, it)
        } ?: run {
            relatedArticleAdapter.setRelatedArticles(relatedArticles)
        }
        // Clearing focus after each render hides the search field's input focus once results
        // arrive.
        clearSearchFocus()
    }

    override fun onPause() {
        super.onPause()
        // showRelatedEmpty is called on every pause, before onStop calls refreshRelated.
        relatedArticlePresenter.showRelatedEmpty()
    }
}
