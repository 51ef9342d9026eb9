/*
 * Shows one article of a book on a phone. show() packs the book id, table-of-contents id and
 * optional search query into the fragment's arguments and pushes the fragment. onCreate injects
 * the BookStartView presenter and reads the arguments back. Once the view exists, the fragment
 * registers as the presenter's footer and asks it to load the book. The ReaderFooterView methods
 * then take in the book, the page HTML and the navigation requests, and onStart attaches or
 * detaches the presenter's view according to connectivity.
 */
package com.ey.nleytaxlaw.article

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.history.contract.BookStartView
import com.ey.nleytaxlaw.history.contract.ReaderFooterView
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion as LinkedArticleDetailFragment
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

/**
 * The article reader on a phone: the book's page scrolled to one article, with the search query
 * highlighted, its links routed through ArticleWebViewClient.
 */
class ArticleDetailFragment : ConnectivityFragment(), ReaderFooterView {

    companion object {
        private const val bookIdKey = "book_id_extra"
        private const val tocIdKey = "toc_id_extra"
        private const val queryKey = "query_extra"

        @JvmStatic
        fun show(activity: MainActivity, bookId: Long, tocId: Long, query: String? = null) {
            val fragment = ArticleDetailFragment()
            // A null query is stored as null and comes back as null in onCreate.
            fragment.arguments = Bundle().apply {
                putLong(bookIdKey, bookId)
                putLong(tocIdKey, tocId)
                putString(queryKey, query)
            }
            activity.showFragment(fragment, true, simpleNameOf(this))
        }
    }

    lateinit var articleDetailPresenter: BookStartView

    private var bookId: Long = 0
    private var tocId: Long = 0
    private var query: String? = null
    private var book: Book? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: it sets articleDetailPresenter, which every later callback
        // uses. AppComponent calls module.provideBookPresenter again for each fragment.
        App.getComponent().inject(this)
        // arguments!! throws if the fragment was built without show(); a missing long key reads
        // back as 0.
        bookId = arguments!!.getLong(bookIdKey)
        tocId = arguments!!.getLong(tocIdKey)
        query = arguments!!.getString(queryKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer is attached before loadBook, so what loadBook reports has a receiver.
        articleDetailPresenter.attachReaderFooter(this)
        articleDetailPresenter.loadBook(bookId)
    }

    override fun onStart() {
        super.onStart()
        // Connectivity is checked again on every start. Online, showLoading attaches the
        // presenter's view; offline, hideLoading detaches it.
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onStop() {
        super.onStop()
        articleDetailPresenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        articleDetailPresenter.releasePresenter()
    }

    override fun showLoading() {
        articleDetailPresenter.attachView()
    }

    override fun hideLoading() {
        articleDetailPresenter.detachView()
    }

    override fun showFooterBook(book: Book) {
        // The book is kept for setFooterRange, which does nothing until this has run.
        this.book = book
        mainActivity.setActionBarTitle(book.title)
        // tocId and the query come from the arguments that show() set.
        articleDetailPresenter.showBook(book, tocId, query, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showFooterStatus(html: String, scrollTarget: Long, isOutdated: Boolean) {
        // If the view is already gone, the ?. chain skips the whole load.
        view?.findViewById<WebView>(R.id.wv_article_content)?.apply {
            settings.javaScriptEnabled = true
            // Each load gets a new client that carries this call's scrollTarget.
            webViewClient = object : ArticleWebViewClient(scrollTarget, articleDetailPresenter) {}
            // The asset base URL lets relative references in the HTML resolve to files under the
            // app's assets folder.
            loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        }
    }

    override fun showFooterProgress(book: Book, tocId: Long, setId: Long, relatedFilterId: Long) {
        // Pushes a new instance of this fragment for the given book and entry, with no search
        // query.
        show(mainActivity, book.id, tocId)
    }

    override fun setFooterRange(sequenceId: Long, articleId: Long) {
        // Before showFooterBook has stored a book, this does nothing.
        book?.let { ArticleActionsFragment.launch(mainActivity, sequenceId, articleId, it.id) }
    }

    override fun setFooterText(url: String) {
        // Hands the link to whichever app handles the URL; if none does, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showFooterArticle(title: String, html: String, linkText: String) {
        // The linked article opens in the other ArticleDetailFragment, imported here under the
        // alias LinkedArticleDetailFragment.
        LinkedArticleDetailFragment.show(mainActivity, title, html, linkText)
    }
}
