/*
 * Lists the saved articles of one dossier in a RecyclerView and renders article HTML in a WebView,
 * sending user actions to two injected presenters and taking their results back through the
 * ArticleListView and ReaderFooterView methods. The companion builds the fragment with the dossier
 * id and title as arguments, which onCreate reads after injection. onViewCreated creates the
 * adapter before attaching the fragment to both presenters, onStart attaches again and requests
 * the articles, and onStop releases both presenters. A long press starts a contextual action mode
 * whose delete item opens a confirmation dialog, and tap handlers on the list are swapped between
 * selection, online and offline behaviour.
 */
package com.ey.nleytaxlaw.dossier.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.article.ArticleDetailFragment
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion as LinkedArticleDetailFragment
import com.ey.nleytaxlaw.article.ArticleFragment
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.dossier.dialog.DeleteArticleDialogFragment
import com.ey.nleytaxlaw.dossier.dialog.DeleteDossierDialogFragment
import com.ey.nleytaxlaw.dossier.dialog.EditDossierDialogFragment
import com.ey.nleytaxlaw.history.contract.ArticleListView
import com.ey.nleytaxlaw.history.contract.BookStartView
import com.ey.nleytaxlaw.history.contract.ProgressView
import com.ey.nleytaxlaw.history.contract.ReaderFooterView
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.reading.model.SavedArticle
import com.ey.nleytaxlaw.ui.adapter.SavedArticleAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_dossier_detail.*

class DossierDetailFragment : ConnectivityFragment(), ArticleListView, ReaderFooterView {

    // Construction

    companion object DossierDetailCompanion {
        /**
         * Bundle keys for the arguments; getIdExtraKey and getTitleExtraKey expose the same
         * strings to other code.
         */
        private val dossierIdExtra = "dossier_id_extra"
        private val dossierTitleExtra = "dossier_title_extra"

        /**
         * The values go into arguments rather than fields, because Android restores a fragment's
         * arguments when it recreates the fragment, so readArguments still finds them.
         */
        private fun newInstance(dossierId: Long, dossierTitle: String): DossierDetailFragment {
            return DossierDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(dossierIdExtra, dossierId)
                    putString(dossierTitleExtra, dossierTitle)
                }
            }
        }

        fun open(activity: MainActivity, dossierId: Long, dossierTitle: String) {
            activity.showFragment(newInstance(dossierId, dossierTitle), true, simpleNameOf(this))
        }

        fun getIdExtraKey() = dossierIdExtra

        fun getTitleExtraKey() = dossierTitleExtra
    }

    // Dependency Injection

    @Inject lateinit var dossierDetailPresenter: ProgressView
    // Typed as BookStartView but drives the reader footer; it is attached with attachReaderFooter
    // and stopped in onPause, as well as being released in onStop.
    @Inject lateinit var articleDetailPresenter: BookStartView
    // Created in setupRecyclerView from onViewCreated, which runs before onStart, so showLoading
    // and hideLoading in onStart always find it initialised.
    lateinit var savedArticleAdapter: SavedArticleAdapter

    // Lifecycle to Android

    private var book: Book? = null
    // Holds the toc id passed to setBook on tablets; showFooterBook reuses it, and it stays 0
    // until a book has been opened that way.
    private var bookPosition: Long = 0L

    // Set from startActionMode and checked by the long-press listener, so only one selection mode
    // can be active at a time.
    private var selectionActionMode: ActionMode? = null
    // Set inside onCreateActionMode, so deselectItem can finish the mode; both mode fields are
    // cleared in onDestroyActionMode.
    private var editActionMode: ActionMode? = null

    // Nullable so that the menu actions can skip the presenter with let; note that Bundle.getLong
    // returns 0 rather than null when arguments exist but the key is missing.
    private var dossierId: Long? = null
    private var dossierTitle: String? = null

    // Id of the long-pressed article, which the delete action reads; selectedView is the row
    // painted grey for it.
    private var selectedItemId: Long? = null
    private var selectedView: View? = null

    private fun readArguments() {
        dossierId = arguments?.getLong(dossierIdExtra)
        dossierTitle = arguments?.getString(dossierTitleExtra)
    }

    // Injection must come first, because every later lifecycle step uses the lateinit presenters.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getComponent().inject(this)
        readArguments()
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dossierDetailPresenter.finishProgress()
    }

    // The adapter is created before bindPresenters, so presenter callbacks such as setArticles
    // have a list to fill.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupWebView()
        bindPresenters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Инфлейтим нашу вьюшку
        return inflater.inflate(R.layout.fragment_dossier_detail, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (inflater.inflate(R.menu.dossier_detail_more_actions_menu, menu))
        super.onCreateOptionsMenu(menu, inflater)
    }

    // Edit and delete still return true when dossierId is null, so the event counts as handled
    // even though nothing is sent.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        return when (item?.itemId) {
            R.id.dossier_detail_edit -> {
                dossierId?.let { dossierDetailPresenter.editDossier(it) }
                true
            }

            R.id.dossier_detail_delete -> {
                dossierId?.let { dossierDetailPresenter.confirmDeleteDossier(it) }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStop drops the views, so a restart hands them over again.
        bindPresenters()
        // Requesting the list on every start refreshes it when the user returns from another
        // screen.
        dossierId?.let { dossierDetailPresenter.loadSavedArticles(it) }
        // The tap behaviour is chosen by connectivity at start: online taps go to openArticle
        // and attach the article view, while offline taps go to openDownloadedArticle and detach it.
        if (isConnected()) showLoading()
        else hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // The cast needs a non-null title; filterArticles updates the field so a renamed dossier
        // keeps its new title on resume.
        getMainActivity().setActionBarTitle(dossierTitle as String)
    }

    override fun onPause() {
        super.onPause()
        // The article presenter is stopped on pause, while both presenters are only released
        // later, in onStop.
        articleDetailPresenter.onStop()
    }

    override fun onStop() {
        super.onStop()
        dossierDetailPresenter.releasePresenter()
        articleDetailPresenter.releasePresenter()
    }

    private fun setupRecyclerView() {
        savedArticleAdapter = SavedArticleAdapter()

        rv_dossier_detail.adapter = savedArticleAdapter

        // Устанавливаем LinearManager для позиционирования элементов RecyclerView списком
        rv_dossier_detail.layoutManager = LinearLayoutManager(context)

        // Устанавливаем между элементами RecyclerView разделитель
        rv_dossier_detail.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))

        // Start the action mode when long click on a saved article
        savedArticleAdapter.setOnItemLongClickListener { id, itemView ->

            if (selectionActionMode != null) {
                // A second long press while a mode is active changes nothing.
                false
            } else {
                selectionActionMode = getMainActivity().startActionMode(actionModeCallback)
                selectedItemId = id
                itemView.isSelected = true
                selectedView = itemView
                // The grey highlight is undone with white in deselectItem and again in
                // onDestroyActionMode.
                selectedView?.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.iconGrey))

                // While a row is selected, a plain tap on any row clears the selection instead of
                // opening an article; onDestroyActionMode installs the opening handler again.
                savedArticleAdapter.setOnItemClickListener { _, _ ->
                    deselectItem(itemView)
                }

                true
            }
        }
    }

    fun setupWebView() {
        wv_dossier_detail?.let {

            // Every touch reports the current vertical scroll offset to the presenter; returning
            // false lets the WebView go on scrolling normally.
            it.setOnTouchListener { _, _ ->
                val scrollY = wv_dossier_detail?.scrollY!!
                dossierDetailPresenter.setProgress(scrollY)
                false
            }
        }
    }

    private fun bindPresenters() {
        dossierDetailPresenter.attachArticleList(this)
        articleDetailPresenter.attachReaderFooter(this)
    }

    // Finishing the mode makes the framework call onDestroyActionMode, which shows the action bar
    // again and restores the tap handler.
    private fun deselectItem(item: View) {
        item.isSelected = false
        selectedView?.setBackgroundColor(Color.WHITE)
        selectedView = null
        editActionMode?.finish()
    }

    // Helpers

    private fun setBook(book: Book, volumePosition: Long) {
        this.book = book
        this.bookPosition = volumePosition
    }

    private fun confirmDeleteArticle(savedArticleId: Long) {
        DeleteArticleDialogFragment.showForDetail(this, getMainActivity(), savedArticleId)
    }

    // ActionBar UI handlers

    private val actionModeCallback = object : ActionMode.Callback {

        // The support action bar is hidden while the contextual delete menu is shown; returning
        // true lets the mode start.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.dossier_delete_menu, menu)
            getMainActivity().supportActionBar?.hide()
            editActionMode = mode
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        // The confirmation dialog opens before the mode finishes; without a selected id, only the
        // mode ends.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = when (item.itemId) {
            R.id.dossier_delete -> {
                selectedItemId?.let { confirmDeleteArticle(it) }
                mode.finish()
                true
            }

            else -> false
        }

        // Connectivity is checked on each tap here rather than once at start, and unlike
        // showLoading and hideLoading this does not attach or detach the article view.
        override fun onDestroyActionMode(mode: ActionMode) {
            getMainActivity().supportActionBar?.show()
            selectedView?.setBackgroundColor(Color.WHITE)
            selectionActionMode = null
            editActionMode = null
            savedArticleAdapter.setOnItemClickListener { bookId, tocId ->

                if (this@DossierDetailFragment.isConnected()) {
                    this@DossierDetailFragment.dossierDetailPresenter.openArticle(bookId, tocId, true)

                } else {
                    dossierDetailPresenter.openDownloadedArticle(bookId, tocId)
                }
            }
        }
    }

    // ArticleListView

    override fun showLoading() {
        savedArticleAdapter.setOnItemClickListener { bookId, tocId ->
            dossierDetailPresenter.openArticle(bookId, tocId, true)
        }
        articleDetailPresenter.attachView()
    }

    override fun hideLoading() {
        savedArticleAdapter.setOnItemClickListener { bookId, tocId ->
            dossierDetailPresenter.openDownloadedArticle(bookId, tocId)
        }
        articleDetailPresenter.detachView()
    }

    // For example, an empty list shows the empty-state text, and three articles hide it;
    // notifyDataSetChanged then redraws every row.
    override fun setArticles(savedArticles: List<SavedArticle>) {
        if (savedArticles.any())
            tv_dossier_detail_empty.visibility = View.GONE
        else
            tv_dossier_detail_empty.visibility = View.VISIBLE

        // Подкидываем данные в адаптер
        savedArticleAdapter.setSavedArticles(savedArticles)
        savedArticleAdapter.notifyDataSetChanged()
    }

    // The title is stored as well as shown, so that onResume does not bring back the old one.
    override fun filterArticles(dossierTitle: String) {
        this.dossierTitle = dossierTitle
        getMainActivity().setActionBarTitle(dossierTitle)
    }

    // Called once the dossier is gone: it shows a message and leaves this screen with a back
    // navigation.
    override fun refreshArticles() {
        showLongMessage(resources.getString(R.string.dossier_deleted_message))
        getMainActivity().onBackPressed()
    }

    override fun clearArticles() {
        showLongMessage(resources.getString(R.string.article_deleted_message))
    }

    override fun setFooterText(url: String) {
        // The URL opens in whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showFooterArticle(title: String, html: String, linkText: String) {
        LinkedArticleDetailFragment.show(getMainActivity(), title, html, linkText)
    }

    override fun removeArticle(dossierId: Long) {
        DeleteDossierDialogFragment.showForDetail(this, getMainActivity(), dossierId)
    }

    override fun renameArticle(dossierId: Long, dossierTitle: String) {
        EditDossierDialogFragment.showForDetail(this, getMainActivity(), dossierId, dossierTitle)
    }

    override fun searchArticle(dossierTitle: String) {
        showShortMessage(getString(R.string.dossier_edited_message, dossierTitle))
    }

    // deleteArticle, deleteDossier and updateDossierTitle are public and only pass their ids to
    // the presenter.
    fun deleteArticle(savedArticleId: Long) {
        dossierDetailPresenter.removeSavedArticle(savedArticleId)
    }

    fun deleteDossier(dossierId: Long) {
        dossierDetailPresenter.deleteDossier(dossierId)
    }

    fun updateDossierTitle(dossierId: Long, dossierTitle: String) {
        dossierDetailPresenter.renameDossier(dossierId, dossierTitle)
    }

    // ReaderFooterView

    override fun showFooterBook(book: Book) {
        // Uses the toc id kept by setBook, or 0 if no book has been opened on a tablet.
        articleDetailPresenter.showBook(book, bookPosition, null, false)
    }

    override fun addArticleBook(book: Book, tocId: Long) {
        // Only the tablet branch keeps the book, so setFooterRange does nothing after a phone has
        // opened the article in its own screen.
        if (App.isTablet()) {
            setBook(book, tocId)
            articleDetailPresenter.showBook(book, tocId, null, true)
        } else {
            ArticleDetailFragment.show(getMainActivity(), book.id, tocId)
        }
    }

    override fun showFooterProgress(book: Book, tocId: Long, setId: Long, relatedFilterId: Long) {
        // Tablets open the full article screen with its set and filter ids, while phones show only
        // the detail screen for the book and toc id.
        if (App.isTablet()) {
            ArticleFragment.open(getMainActivity(), book.id, tocId, book.title, relatedFilterId, setId)
        } else {
            ArticleDetailFragment.show(getMainActivity(), book.id, tocId)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showFooterStatus(html: String, scrollTarget: Long, shouldScrollUp: Boolean) {
        dossierDetailPresenter.showProgressText(html)
        wv_dossier_detail?.settings?.javaScriptEnabled = true
        wv_dossier_detail?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)

        // This client gets the toc id to scroll to, while showArticleCount passes null.
        wv_dossier_detail?.webViewClient = object : ArticleWebViewClient(scrollTarget, articleDetailPresenter) {}
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showArticleCount(html: String, volumePosition: Int) {
        wv_dossier_detail?.settings?.javaScriptEnabled = true
        wv_dossier_detail?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)

        // The scroll offset is applied once the page has loaded, when it has its height, so the
        // stored reading position is restored.
        wv_dossier_detail?.webViewClient = object : ArticleWebViewClient(null, articleDetailPresenter) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // For example, a stored position of 1200 sets scrollY to 1200 once loading is
                // done; setting it earlier would be clamped to a page with no height yet.
                view.scrollY = volumePosition
            }
        }
    }

    override fun setFooterRange(sequenceId: Long, articleId: Long) {
        // The book is set only on tablets through addArticleBook; while it is null, no actions
        // screen is launched.
        book?.let { ArticleActionsFragment.launch(getMainActivity(), sequenceId, articleId, it.id) }
    }
}
