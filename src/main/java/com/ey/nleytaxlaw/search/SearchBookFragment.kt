/*
 * Runs a book search screen: text typed into the search view in the options menu is handed to the
 * injected FilterView presenter together with the current categoryId. The presenter calls back
 * through the SearchHistoryView and ReaderFooterView methods to list results, load result HTML
 * into the WebView and open articles. Category tabs are inflated on every resume, added to the
 * main activity and removed again on pause, and selecting a tab changes categoryId. Injection in
 * onCreate must come before any presenter use, and in onStart both presenters are attached as
 * views only while connected.
 */
package com.ey.nleytaxlaw.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.data.model.BookSearchResult
import com.ey.nleytaxlaw.data.model.FilterMeta
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient
import com.ey.nleytaxlaw.navigation.BookConstants.Companion as BookCategory
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.ui.adapter.BookSearchAdapter
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment
import com.ey.nleytaxlaw.article.actions.SearchBookFilterDialogFragment
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.article.ArticleDetailFragment
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion as LinkedArticleDetailFragment
import com.ey.nleytaxlaw.article.ArticleFragment
import com.ey.nleytaxlaw.history.contract.BookStartView
import com.ey.nleytaxlaw.history.contract.FilterView
import com.ey.nleytaxlaw.history.contract.ReaderFooterView
import com.ey.nleytaxlaw.history.contract.SearchHistoryView
import javax.inject.Inject

class SearchBookFragment : ConnectivityFragment(), SearchHistoryView, ReaderFooterView {
    /**
     * Forwards the id unchanged to the search presenter and leaves selectedBook untouched.
     */
    fun deselectBook(bookId: Long){
        searchBookPresenter.deselectBook(bookId)
    }
    /**
     * Filled by App.getComponent().inject in onCreate; being lateinit, any access before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchBookPresenter: FilterView

    @Inject
    lateinit var articleDetailPresenter: BookStartView

    private var bookResultAdapter: BookSearchAdapter? = null
    /**
     * Set only by removeSearchQuery, trimmed; while null, result clicks, saveFilter and
     * reloadSearch do nothing, and losing search focus brings the instructions back.
     */
    private var searchQuery: String? = null
    private var filterMenuItem: MenuItem? = null
    /**
     * Index of the last tab the user selected, read by the delayed scroll when it runs rather than
     * when it is posted.
     */
    private var tabPosition = 0
    private var tabLayout: TabLayout? = null
    private var searchView: SearchView? = null
    /**
     * Set only on tablets by addSearchBook; on phones it stays null, so setFooterRange does
     * nothing there.
     */
    private var selectedBook: Book? = null
    /**
     * Stays 0 until addSearchBook stores a toc id on a tablet, and showFooterBook passes whatever
     * value is held.
     */
    private var selectedTocId : Long = 0
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private val handler = Handler()
    /**
     * Starts at the NL category so searches before any tab change are bound to it.
     */
    private var categoryId : Long = BookCategory.titleToId(BookCategory.getNlLabelValue())
    /**
     * Hides the search and filter instruction texts.
     */
    private fun hideInstructionViews() {
        (view!!.findViewById<View>(R.id.tv_search_instruction_title) as TextView).visibility = View.GONE
        (view!!.findViewById<View>(R.id.tv_search_instruction_text) as TextView).visibility = View.GONE
        (view!!.findViewById<View>(R.id.tv_filter_instruction_title) as TextView).visibility = View.GONE
        (view!!.findViewById<View>(R.id.tv_filter_instruction_text) as TextView).visibility = View.GONE
    }

    /**
     * @return the [SearchView.OnQueryTextListener] for handling search text user actions.
     */
    private fun createQueryTextListener() = object : SearchView.OnQueryTextListener {

        // Returning true marks the change as handled. Offline, the presenters are detached through
        // hideLoading and the filter item is hidden instead of binding a search.
        override fun onQueryTextChange(newText: String): Boolean {
            if(isConnected()) {
                searchView?.let { searchPresenter().bindFilterSearch(it, categoryId) }
                setSearchEnabled(true)
            }else{
                hideLoading()
                setSearchEnabled(false)
            }
            return true
        }

        // Submitting does nothing further, because searches are driven only by text changes.
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }
    }

    /**
     * The 100 ms delayed post scrolls to tabPosition as it stands when the post runs, so a later
     * tab change before then is the one shown.
     */
    private fun scheduleTabScroll(){
        handler.postDelayed({
            scrollTabIntoView(tabPosition)}, 100)
    }

    /**
     * Inflates the category tabs and adds them to the main activity.
     */
    private fun setUpTabLayout() {
        // A new TabLayout is inflated on every resume, since onPause removes the previous one from
        // the activity.
        tabLayout = LayoutInflater.from(context).inflate(R.layout.tab_layout_category, null) as TabLayout
        // Tablets get a scrollable strip; on other devices the mode comes from the layout file.
        if (App.isTablet()) {
            tabLayout?.run {
                tabMode = TabLayout.MODE_SCROLLABLE
            }
        }

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The position is stored before the category change so later delayed scrolls
                // return to this tab.
                tabPosition = tab.position
                selectTabByPosition(tabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        mainActivity.addTabLayout(tabLayout as TabLayout)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between onCreate and onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_book, container, false)
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Filters stay hidden while this screen is active; onStop shows them again.
        searchBookPresenter.hideFilters()
    }

    /**
     * Enables the options menu and injects the dependencies of this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection follows super.onCreate and precedes onViewCreated, where attachPresenters
        // first uses the presenters.
        App.getComponent().inject(this)
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle)
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result list and WebView listeners are set up first, then the fragment is registered
        // with both presenters, and the instructions are shown last.
        setUpRecyclerView()
        setUpWebViewScrollListener()
        attachPresenters()
        showInstructionViews()
    }

    /**
     * Called when the Fragment is no longer being used.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Filters are reset and the article presenter released only when the fragment is
        // destroyed, not on every stop.
        searchBookPresenter.resetFilters()
        articleDetailPresenter.releasePresenter()
    }

    /**
     * Called when the Fragment is no longer started.
     */
    override fun onStop() {
        super.onStop()
        searchBookPresenter.showFilters()
        articleDetailPresenter.onStop()
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()
        // showLoading and hideLoading attach and detach the presenters; nothing is shown or hidden
        // on screen here.
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    override fun onPause() {
        super.onPause()
        // Clearing the listener stops text events while paused; onResume installs a fresh one.
        searchView?.setOnQueryTextListener(null)
        mainActivity.removeTabLayout()
    }

    /**
     * Attaches both presenters; called from onStart when connected.
     */
    override fun showLoading() {
        searchBookPresenter.attachView()
        articleDetailPresenter.attachView()
    }

    /**
     * Called when the Fragment is visible to the user and actively running.
     */
    override fun onResume() {
        super.onResume()
        // Rebuilds the tabs that onPause removed.
        setUpTabLayout()
        mainActivity.setActionBarTitleRes(R.string.toolbar_search)
        // The field is null until onCreateOptionsMenu has run, so on a first resume this call may
        // do nothing and onPrepareOptionsMenu installs the listener instead.
        searchView?.setOnQueryTextListener(createQueryTextListener())
    }

    /**
     * Detaches both presenters; called when offline from onStart and on text changes.
     */
    override fun hideLoading() {
        searchBookPresenter.detachView()
        articleDetailPresenter.detachView()
    }

    override fun showSearchFilters(filters: List<FilterMeta>) {
        SearchBookFilterDialogFragment.show(this, mainActivity, filters)
    }

    private fun attachPresenters() {
        with(searchBookPresenter) {
            // Registers the fragment to receive the search presenter's result callbacks.
            attachSearchHistory(this@SearchBookFragment)
        }

        with(articleDetailPresenter) {
            // Registers the fragment to receive the article presenter's footer callbacks.
            attachReaderFooter(this@SearchBookFragment)
        }
    }

    /**
     * Sets up the search result list with its adapter and a linear layout manager.
     */
    private fun setUpRecyclerView() {
        bookResultAdapter = BookSearchAdapter(resources).apply {
            // Ignored until a query is stored. Connected, the presenter's applyFilter gets the
            // result's id, toc id and query; offline, updateFilter gets the same three values.
            setOnItemClickListener { bookSearchResult ->
                searchQuery?.let { query ->
                    if(isConnected()){
                        searchPresenter().applyFilter(bookSearchResult.id, bookSearchResult.tocId, query)
                    }else{
                        searchPresenter().updateFilter(bookSearchResult.id, bookSearchResult.tocId, query)
                    }
                }
            }
        }
        // The RecyclerView is looked up by id for each of the two assignments; view!! throws if
        // the fragment has no view yet.
        view!!.findViewById<RecyclerView>(R.id.rv_search_book).adapter = bookResultAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_search_book).layoutManager = LinearLayoutManager(context)
    }

    /**
     * Setups the web view scroll listener used to set the filter query scroll position.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpWebViewScrollListener() {
        val rootView = view?.findViewById<WebView>(R.id.wv_search_book)
        rootView?.run {
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Each touch passes the WebView's current scrollY to the presenter, and
                    // returning false leaves the touch to the WebView so normal scrolling still
                    // works.
                    searchPresenter().setFilterMode(this@SearchBookFragment.view?.findViewById<WebView>(R.id.wv_search_book)?.scrollY!!)
                    return false
                }
            })
        }
    }

    private fun showInstructionViews() {
        (view!!.findViewById<View>(R.id.tv_search_instruction_title) as TextView).visibility = View.VISIBLE
        (view!!.findViewById<View>(R.id.tv_search_instruction_text) as TextView).visibility = View.VISIBLE
        (view!!.findViewById<View>(R.id.tv_filter_instruction_title) as TextView).visibility = View.VISIBLE
        (view!!.findViewById<View>(R.id.tv_filter_instruction_text) as TextView).visibility = View.VISIBLE
    }

    /**
     * Called with the label of the tab chosen in selectTabByPosition.
     */
    private fun selectCategory(categoryTitle: String) {
        // categoryId is updated before confirmFilter and saveFilter run, so both see the newly
        // chosen category. saveFilter is skipped while no query is stored.
        categoryId = BookCategory.titleToId(categoryTitle)
        searchBookPresenter.confirmFilter()
        searchQuery?.let{searchBookPresenter.saveFilter(it, categoryId)}
        // The next text change binds the search to the newly chosen category.
        searchView?.setOnQueryTextListener(createQueryTextListener())
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    /**
     * Returns the same instance held in searchBookPresenter.
     */
    fun searchPresenter():FilterView {
        return searchBookPresenter
    }

    fun reloadSearch(){
        // Does nothing while no query is stored; otherwise the presenter receives the query with
        // the current category.
        searchQuery?.let { searchBookPresenter.removeFilter(it, categoryId) }
    }

    /**
     * Prepare the Screen's standard options menu to be displayed.
     * @param menu The options menu as last shown or first initialized by onCreateOptionsMenu().
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Cached so setSearchEnabled can show or hide the filter item; before the menu is prepared
        // the field is null.
        filterMenuItem = menu.findItem(R.id.action_filter)

        val searchItem = menu.findItem(R.id.action_search)
        // This local name shadows the searchView field; the listeners below go on this view, while
        // the field is the one set in onCreateOptionsMenu.
        val searchView = searchItem.actionView as SearchView

        menu.findItem(R.id.action_search)
        menu.findItem(R.id.action_search).icon

        val searchManager = mainActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // activity!! throws if the fragment is not attached when the menu is prepared.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
        searchView.setOnQueryTextListener(createQueryTextListener())
        // Instructions return only when focus is lost and no query is stored; gaining focus, or
        // losing it with a stored query, hides them.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus && searchQuery == null) {
                showInstructionViews()
            } else {
                hideInstructionViews()
            }
        }
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     * You should place your menu items in to menu. For this method to be called,
     * you must have first called setHasOptionsMenu(boolean).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        // Stores the action view so onResume and onPause can set and clear its text listener.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun selectTabByPosition(position: Int) {
        // Index 0 maps to NL and 1 to EU, and every other index maps to VDG, so positions 2 and 5
        // both give VDG.
        when(position){
            0->{selectCategory(BookCategory.getNlLabelValue())}
            1->{selectCategory(BookCategory.getEuLabelValue())}
            else->{selectCategory(BookCategory.getVdgLabelValue())}
        }
    }

    /**
     * Marks the tab at [tabPosition] as selected and scrolls the tab strip to it.
     */
    private fun scrollTabIntoView(tabPosition: Int) {
        // Takes the TabLayout's first child as the strip of tab views, indexed like the tabs. The
        // cast throws if that child is missing or is not a LinearLayout.
        val tabStrip = tabLayout?.getChildAt(0) as LinearLayout
        // Clears the selected flag on the view of the currently selected tab before marking the
        // target one.
        tabLayout?.let { tabStrip.getChildAt(it.selectedTabPosition).isSelected = false }
        tabStrip.getChildAt(tabPosition).isSelected = true
        // Moves the indicator to the target without a partial offset, then selects the tab at the
        // field tabPosition. If that tab is already selected, only onTabReselected runs, and it
        // does nothing.
        tabLayout?.setScrollPosition(tabPosition, 0f, true)
        (tabLayout?.getTabAt(this.tabPosition) as TabLayout.Tab).select()
    }

    /**
     * The adapter is updated only when a query is stored. An empty list shows the no-result text
     * and leaves focus and the filter item unchanged. A non-empty list clears focus, hides that
     * text and shows the filter item.
     */
    override fun showSearchBooks(books: List<BookSearchResult>) {
        hideInstructionViews()
        scheduleTabScroll()
        searchQuery?.let { bookResultAdapter?.setSearchResults(books, it) }
        if (books.isEmpty()) {
            (view!!.findViewById<View>(R.id.tv_search_book_no_result) as TextView).visibility = View.VISIBLE
        } else {
            clearSearchFocus()
            (view!!.findViewById<View>(R.id.tv_search_book_no_result) as TextView).visibility = View.GONE
            setSearchEnabled(true)
        }
    }

    override fun removeSearchQuery(searchQuery: String) {
        // Stores the query trimmed, so "  tax " is kept as "tax".
        this.searchQuery = searchQuery.trim()
    }

    fun selectBook(bookId: Long) {
        searchBookPresenter.selectBook(bookId)
    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        // Does nothing until onPrepareOptionsMenu has cached the filter item.
        filterMenuItem?.run { isVisible = isEnabled }
    }

    /**
     * Handles presses on the action bar items.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        var handled = false
        when (item?.itemId) {
            // The search item is consumed here and the filter item hides the presenter's filter
            // bar; any other item goes to the superclass.
            R.id.action_search -> handled = true
            R.id.action_filter -> {
                searchBookPresenter.hideFilterBar()
                handled = true
            }
        }
        return if (!handled) super.onOptionsItemSelected(item) else true
    }

    override fun addSearchQuery(html: String, scrollY: Int) {
        view?.findViewById<WebView>(R.id.wv_search_book)?.apply {
            // JavaScript is enabled before the HTML loads, and the asset base URL lets relative
            // references in the HTML resolve against the app's assets.
            settings?.javaScriptEnabled = true
        }
        view?.findViewById<WebView>(R.id.wv_search_book)
            ?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        // The scroll offset is applied once the page has finished loading, when it has its
        // height.
        view?.findViewById<WebView>(R.id.wv_search_book)
            ?.webViewClient = object : ArticleWebViewClient(null, articleDetailPresenter){
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Uses the scrollY passed to addSearchQuery, which the closure captures.
                    view.setScrollY(scrollY)
                }
            }
    }

    override fun addSearchBook(book: Book, tocId: Long, receivedSearchQuery: String) {
        // On tablets the book and toc id are kept so showFooterBook and setFooterRange can use them
        // later. Phones open the detail screen with the trimmed query instead.
        if (App.isTablet()) {
            setSelectedBook(book, tocId)
            articleDetailPresenter.showBook(book, tocId, receivedSearchQuery, true)
        } else {
            ArticleDetailFragment.show(
                mainActivity,
                book.id,
                tocId,
                receivedSearchQuery.trim())
        }
    }

    override fun showFooterProgress(book: Book, tocId: Long, setId: Long, relatedFilterId: Long)  {
        // Tablets open ArticleFragment with the title, relatedFilterId and setId; phones open the
        // detail screen with only the book id and toc id.
        if (App.isTablet()) {
            ArticleFragment.open(
                mainActivity,
                book.id,
                tocId,
                book.title,
                relatedFilterId,
                setId)
        } else {
            ArticleDetailFragment.show(
                mainActivity,
                book.id,
                tocId)
        }
    }

    private fun setSelectedBook(book: Book?, tocId: Long) {
        selectedBook = book
        selectedTocId = tocId
    }

    override fun setFooterRange(sequenceId: Long, articleId: Long) {
        // The book id passed on is selectedBook's own id, read through the run receiver.
        selectedBook?.run {
            ArticleActionsFragment.launch(
                mainActivity,
                sequenceId,
                articleId,
                id)
        }
    }

    override fun showFooterStatus(html: String, id: Long, isHtml: Boolean) {
        // The presenter receives the HTML before it is loaded into the WebView.
        searchBookPresenter.showFilterQuery(html)

        view?.findViewById<WebView>(R.id.wv_search_book)?.apply {
            settings?.javaScriptEnabled = true
        }
        view?.findViewById<WebView>(R.id.wv_search_book)
            ?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        // This client gets the article id and restores no scroll position, unlike the one set in
        // addSearchQuery.
        view?.findViewById<WebView>(R.id.wv_search_book)
            ?.webViewClient = object : ArticleWebViewClient(
            id,
            articleDetailPresenter
        ) {}
    }

    override fun showFooterBook(book: Book) {
        // Reopens the book at the stored toc id with no query and the flag false, where
        // addSearchBook passed the query and true.
        articleDetailPresenter.showBook(book, selectedTocId, null, false)
    }

    override fun setFooterText(url: String) {
        // Opens the URL with ACTION_VIEW; startActivity throws ActivityNotFoundException when no
        // app handles it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun showFooterArticle(title: String, html: String, linkText: String) {
        // Passes the title, HTML and link text to the detail screen from the history package, not
        // the one used by addSearchBook.
        LinkedArticleDetailFragment.show(mainActivity, title, html, linkText)
    }

    companion object {
        fun showIn(activity: MainActivity) {
            // Each call shows a new instance, passing false and a tag from simpleNameOf applied to
            // the companion object.
            activity.showFragment(SearchBookFragment(), false, simpleNameOf(this))
        }
    }
}
