/*
 * Adds a second presenter to the phone book reader, and that presenter fills the page pane beside
 * the contents list. Both presenters follow the fragment's lifecycle: showLoading and hideLoading
 * attach or detach both views, and onStop and onDestroy pass on to the page presenter after the
 * parent's handling. Once the parent has the book, the page opens at the fragment's tocId. Tapping
 * an entry replaces the page in place instead of pushing the phone reader.
 */
package com.ey.nleytaxlaw.article

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.history.contract.BookStartView
import com.ey.nleytaxlaw.history.contract.ReaderFooterView
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion as LinkedArticleDetailFragment
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient

/**
 * The book reader on a tablet: the table of contents of the phone reader, with the book's page
 * beside it scrolled to the chosen article.
 */
class ArticleTabletFragment : ArticleListFragment(), ReaderFooterView {

    lateinit var articleDetailPresenter: BookStartView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent's call resolved to inject(ArticleListFragment) and set only
        // bookDetailPresenter; this overload sets articleDetailPresenter.
        App.getComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no loadBook here: the page waits for the book that showHistoryBooks receives.
        articleDetailPresenter.attachReaderFooter(this)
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
        // The parent runs first, so the list presenter attaches before the page presenter.
        super.showLoading()
        articleDetailPresenter.attachView()
    }

    override fun hideLoading() {
        super.hideLoading()
        articleDetailPresenter.detachView()
    }

    override fun showHistoryBooks(book: Book, updatedArticleIds: List<Long>) {
        super.showHistoryBooks(book, updatedArticleIds)
        // The list is filled first, then the page opens at the tocId held by the parent, with no
        // query.
        articleDetailPresenter.showBook(book, tocId, null, false)
    }

    override fun showHistoryRange(bookId: Long, tocId: Long) {
        // Replaces the parent's version, which would push the phone reader; here the chosen entry
        // loads into the page pane. Before a book arrives it does nothing.
        book?.let { articleDetailPresenter.showBook(it, tocId, null, false) }
    }

    override fun showFooterBook(book: Book) {
        // The book passed in is always shown at the fragment's own tocId.
        articleDetailPresenter.showBook(book, tocId, null, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showFooterStatus(html: String, scrollTarget: Long, isOutdated: Boolean) {
        // Loads the page the same way as the phone reader, into the tablet's WebView, and skips
        // the load when the view is gone.
        view?.findViewById<WebView>(R.id.wv_article_detail_tablet)?.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : ArticleWebViewClient(scrollTarget, articleDetailPresenter) {}
            loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        }
    }

    override fun showFooterProgress(book: Book, tocId: Long, setId: Long, relatedFilterId: Long) {
        // Calls the parent's open() with the book's id and title, the entry, and the filter and
        // set ids.
        open(mainActivity, book.id, tocId, book.title, relatedFilterId, setId)
    }

    override fun setFooterRange(sequenceId: Long, articleId: Long) {
        // Does nothing until showHistoryBooks has stored the book.
        book?.let { ArticleActionsFragment.launch(mainActivity, sequenceId, articleId, it.id) }
    }

    override fun setFooterText(url: String) {
        // startActivity throws ActivityNotFoundException if no app handles the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showFooterArticle(title: String, html: String, linkText: String) {
        // The linked article opens as its own screen, not in the page pane.
        LinkedArticleDetailFragment.show(mainActivity, title, html, linkText)
    }
}
