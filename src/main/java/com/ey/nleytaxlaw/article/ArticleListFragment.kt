package com.ey.nleytaxlaw.article

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.history.contract.BookmarkListView
import com.ey.nleytaxlaw.history.contract.HistoryView
import com.ey.nleytaxlaw.history.view.NoteFragment
import com.ey.nleytaxlaw.ui.adapter.ArticleAdapter

/**
 * The book reader on a phone: the book's table of contents, with a note marker on the articles
 * that have a note. Tapping an article opens it in the article reader; the options item keeps the
 * book on the device or removes it.
 */
open class ArticleListFragment : ArticleFragment(), HistoryView {

    lateinit var bookDetailPresenter: BookmarkListView

    protected var book: Book? = null
    private var offlineItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getComponent().inject(this)
        bookDetailPresenter.setBookId(articleId, tocId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_article_list).layoutManager = LinearLayoutManager(context)
        bookDetailPresenter.attachHistoryMenu(this, context!!)
    }

    override fun onStart() {
        super.onStart()
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bookDetailPresenter.releasePresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.book_menu, menu)
        offlineItem = menu.findItem(R.id.action_book_offline)
        offlineItem?.isVisible = false
        book?.let { if (isConnected()) bookDetailPresenter.showDownloadState(it.id) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_book_offline) {
            book?.let { bookDetailPresenter.toggleDownload(it, setId, relatedFilterId) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showLoading() {
        bookDetailPresenter.attachView()
    }

    override fun hideLoading() {
        bookDetailPresenter.detachView()
    }

    override fun showHistory() {
        activity?.invalidateOptionsMenu()
    }

    override fun showHistoryRange(bookId: Long, tocId: Long) {
        ArticleDetailFragment.show(mainActivity, bookId, tocId)
    }

    override fun showHistoryBooks(book: Book, updatedArticleIds: List<Long>) {
        this.book = book
        noBookSavedView?.visibility = View.GONE
        val adapter = ArticleAdapter(context!!)
        adapter.setSequenceIdsWithNote(updatedArticleIds)
        book.tocs?.forEach { adapter.addArticle(it.article) }
        // A row opens its article; the note marker opens the article's note.
        adapter.setArticleClickListener { tocId -> bookDetailPresenter.openArticle(book, tocId) }
        adapter.setNoteClickListener { article ->
            NoteFragment.Companion.show(mainActivity, article.sequenceId as Long, true)
        }
        view?.findViewById<RecyclerView>(R.id.rv_article_list)?.adapter = adapter
    }

    /** The book is not on the device: the item offers to save it. */
    override fun undoHistory() {
        offlineItem?.isVisible = true
        offlineItem?.setTitle(R.string.action_book_save)
    }

    /** Offline: the book cannot be saved or removed, and a book that is not saved has no contents. */
    override fun redoHistory() {
        offlineItem?.isVisible = false
        if (book == null) {
            noBookSavedView?.visibility = View.VISIBLE
        }
    }

    /** The book is on the device: the item offers to remove it. */
    override fun clearHistory() {
        offlineItem?.isVisible = true
        offlineItem?.setTitle(R.string.action_book_remove)
    }

    override fun filterHistory(title: String) {
        showShortMessage(title)
    }
}
