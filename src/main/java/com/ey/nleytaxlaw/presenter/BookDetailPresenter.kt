/*
 * Loads one book for a HistoryView and shows its table of contents along with the ids that
 * noteService reports for the book's articles. It also saves or removes a downloaded copy of the
 * book. attachHistoryMenu supplies the view and context, and setBookId supplies the id, so both
 * need to run before attachView. Then attachView either redraws the book already held or starts
 * fetchBook, which stores the book, saves it through saveTempBook and sets booked. detachView
 * reads a downloaded copy from local storage while no book is loaded yet. releasePresenter
 * unsubscribes and drops the view.
 */
package com.ey.nleytaxlaw.presenter

import android.content.Context
import android.content.res.Resources
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.data.model.Article
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.service.BookRepository
import com.ey.nleytaxlaw.service.NoteInteractor
import com.ey.nleytaxlaw.service.RecentArticleInteractor
import com.ey.nleytaxlaw.history.contract.BookmarkListView
import com.ey.nleytaxlaw.history.contract.HistoryView
import com.ey.nleytaxlaw.error.ErrorHelper
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import java.net.ConnectException

class BookDetailPresenter(
    private val bookService: BookRepository,
    private val noteService: NoteInteractor,
    private val resources: Resources,
    private val recentArticleService: RecentArticleInteractor) :
    BookmarkListView {

    /**
     * Set by useCachedBook or by a completed fetchBook. It stays false after a failed fetch,
     * so the next attachView retries.
     */
    private var booked = false
    /**
     * Null until attachHistoryMenu and again after releasePresenter; every call goes through ?. so
     * view updates are dropped while it is null.
     */
    private var view: HistoryView? = null
    /**
     * Last book emitted by fetchBook or fetchOfflineBook; updateBookView redraws from it without a
     * new load.
     */
    private var book: Book? = null
    /**
     * Set by setBookId. While null, attachView and detachView fetch nothing.
     */
    private var bookId: Long? = null
    /**
     * Used only to resolve the saved and deleted message strings.
     */
    private var context: Context? = null

    /**
     * Holds the fetchBook subscription so releasePresenter can cancel it; each new fetch replaces
     * the stored reference.
     */
    private var loadSubscription: Subscription? = null
    private var saveSubscription: Subscription? = null
    /**
     * Holds the fetchOfflineBook load.
     */
    private var deleteSubscription: Subscription? = null

    /**
     * A loaded book is redrawn from memory; otherwise a fetch starts only if setBookId has run.
     * The snackbar is dismissed in both cases.
     */
    override fun attachView() {
        if (booked) {
            updateBookView()
        } else {
            bookId?.let { fetchBook(it) }
        }
        view?.dismissSnackbar()
    }

    /**
     * While no book is loaded, a downloaded copy is tried first; then the snackbar is shown and
     * undoHistory and redoHistory are called in that order.
     */
    override fun detachView() {
        if (!booked) {
            bookId?.let { fetchOfflineBook(it) }
        }
        view?.showSnackbar()
        view?.undoHistory()
        view?.redoHistory()
    }

    override fun releasePresenter() {
        loadSubscription?.unsubscribe()
        saveSubscription?.unsubscribe()
        deleteSubscription?.unsubscribe()
        view = null
    }

    override fun useCachedBook() {
        booked = true
    }

    /**
     * historyId is not stored.
     */
    override fun setBookId(bookId: Long, historyId: Long) {
        this.bookId = bookId
    }

    /**
     * Downloaded maps to clearHistory and not downloaded to undoHistory, the same mapping
     * toggleDownload applies after it changes the state.
     */
    override fun showDownloadState(bookId: Long) {
        if (bookService.isBookDownloaded(bookId)) {
            view?.clearHistory()
        } else {
            view?.undoHistory()
        }
    }

    override fun attachHistoryMenu(view: HistoryView, context: Context) {
        this.view = view
        this.context = context
    }

    /**
     * The article is recorded as recent before the view is asked to show it.
     */
    override fun openArticle(book: Book, articleId: Long) {
        recentArticleService.saveRecentArticle(book, articleId)
        this.view?.showHistoryRange(book.id, articleId)
    }

    /**
     * Flips the download state. For a book not yet downloaded, a first call saves it and calls
     * clearHistory; a second call removes it and calls undoHistory.
     */
    override fun toggleDownload(book: Book, dateCreated: Long, dateUpdated: Long) {
        if (bookService.isBookDownloaded(book.id)) {
            bookService.removeBook(book.id)
            showDeletedMessage()
            this.view?.undoHistory()
        } else {
            bookService.saveBook(book, dateCreated, dateUpdated)
            showSavedMessage()
            this.view?.clearHistory()
        }
    }

    /**
     * showHistory is called even when no book has been loaded yet.
     */
    private fun updateBookView() {
        book?.let {
            val articleIds = collectTocArticleIds(it)
            view?.showHistoryBooks(it, articleIds)
        }
        view?.showHistory()
    }

    private fun showSavedMessage() {
        // Both message helpers send their text through filterHistory.
        val message = context?.getString(R.string.book_saved_message) as String
        view?.filterHistory(message)
    }

    private fun showDeletedMessage() {
        val message = context?.getString(R.string.book_deleted_message) as String
        view?.filterHistory(message)
    }

    /**
     * Gathers each toc's article and returns only the ids that noteService gives back. If tocs
     * is null, an empty list is passed.
     */
    private fun collectTocArticleIds(book: Book): List<Long> {
        // Holds one Article per toc, duplicates included; for example, three tocs give three
        // entries.
        val articleIds = mutableListOf<Article>()
        book.tocs?.forEach { toc ->
            articleIds.add(toc.article)
        }
        return noteService.getSequenceIdsWithNotes(articleIds)
    }

    private fun fetchBook(bookId: Long) {
        // doOnSubscribe and doOnTerminate bracket the load with connected true and false;
        // doOnTerminate runs on completion and on error.
        loadSubscription = bookService.fetchBook(bookId)
            .doOnSubscribe(Action0 { view?.setMainActivityConnected(true) })
            .doOnTerminate(Action0 { view?.setMainActivityConnected(false) })
            .doOnNext { book ->
                val articleIds = collectTocArticleIds(book)
                // booked is set last, so a throw in an earlier step goes to the error action and
                // leaves booked false.
                this.book = book
                bookService.saveTempBook(book)
                view?.showHistoryBooks(book, articleIds)
                booked = true
            }
            .doOnCompleted(Action0 { view?.showHistory() })
            .subscribe(NoOpBookAction, Action1<Throwable> { e ->
                if (e !is ConnectException) {
                    val message = ErrorHelper.translator.translate(e, resources)
                    view?.showError(message)
                }
            })
    }

    /**
     * Runs only for a downloaded book. It neither sets booked nor calls showHistory, so the next
     * attachView still fetches from the network.
     */
    private fun fetchOfflineBook(bookId: Long) {
        if (bookService.isBookDownloaded(bookId)) {
            deleteSubscription = bookService.loadBook(bookId)
                .doOnSubscribe(Action0 { view?.setMainActivityConnected(true) })
                .doOnTerminate(Action0 { view?.setMainActivityConnected(false) })
                .doOnNext { book ->
                    val articleIds = collectTocArticleIds(book)
                    this.book = book
                    bookService.saveTempBook(book)
                    view?.showHistoryBooks(book, articleIds)
                }.subscribe(NoOpBookAction, Action1<Throwable> { e ->
                    if (e !is ConnectException) {
                        val message = ErrorHelper.translator.translate(e, resources)
                        view?.showError(message)
                    }
                })
        }
    }

}
