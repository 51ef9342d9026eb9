/*
 * Lists the saved books for one related filter and set, and opens an article when a book is
 * tapped. The companion's open stores the filter title, filter id and set id in the arguments, and
 * onCreate injects the PageView presenter and then reads them back. The fragment registers itself
 * as the presenter's TocView: setToc and showToc feed and refresh the list, and hideToc and
 * refreshToc toggle the empty-list text. On each start the ids are passed to the presenter and its
 * view is attached or detached by connectivity; onPause reuses cached books and onStop releases
 * the presenter.
 */
package com.ey.nleytaxlaw.book

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.article.ArticleFragment
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.data.model.RelatedFilter
import com.ey.nleytaxlaw.history.contract.PageView
import com.ey.nleytaxlaw.history.contract.TocView
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.reading.model.BookSummary
import com.ey.nleytaxlaw.ui.adapter.SavedBooksAdapter
import kotlinx.android.synthetic.main.fragment_book.*

class BookFragment : ConnectivityFragment(), TocView {
    companion object BookFragmentCompanion {
        private val relatedFilterTitleExtraKey = "related_filter_title_extra"
        val relatedFilterTitleKey: String
            get() = relatedFilterTitleExtraKey;

        private val relatedFilterIdExtraKey = "related_filter_id_extra"
        val relatedFilterIdKey: String
            get() = relatedFilterIdExtraKey;

        /**
         * This key string differs from ArticleFragment's set id key, so the two fragments' bundles
         * cannot be read with each other's keys.
         */
        private val setIdExtraKey = "set_id"
        val setIdKey: String
            get() = setIdExtraKey

        fun open(activity: MainActivity, relatedFilter: RelatedFilter, setId: Long) {
            activity.showFragment(newInstance(relatedFilter, setId), true, simpleNameOf(this))
        }

        private fun newInstance(relatedFilter: RelatedFilter, setId: Long): BookFragment {
            val bookFragment = BookFragment()
            val bundle = Bundle()
            bundle.putString(relatedFilterTitleKey, relatedFilter.title)
            bundle.putLong(relatedFilterIdKey, relatedFilter.id)
            bundle.putLong(setIdKey, setId)
            bookFragment.arguments = bundle
            return bookFragment
        }
    }

    // App.getComponent().inject fills this in onCreate; any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var bookPresenter: PageView;
    private var relatedFilterTitle: String? = null;
    private var relatedFilterId: Long = 0;
    private var setId: Long = 0;


    private lateinit var bookAdapter: SavedBooksAdapter

    private fun readArguments() {
        relatedFilterId = arguments!!.getLong(relatedFilterIdExtraKey)
        relatedFilterTitle = arguments!!.getString(relatedFilterTitleExtraKey)
        setId = arguments!!.getLong(setIdExtraKey);
    }

    // This needs rv_book from the inflated layout, so it is only called from onViewCreated.
    private fun setupBookList() {
        bookAdapter = SavedBooksAdapter()
        // A tap opens the article with tocId 0 and this fragment's relatedFilterId and setId.
        // readArguments has already set both, because onCreate runs before the view exists.
        bookAdapter.setOnItemClick { id: Long, bookTitle: String ->
            ArticleFragment.open(mainActivity, id, 0, bookTitle, relatedFilterId, setId) }
        rv_book.addItemDecoration(DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL))
        rv_book.adapter = bookAdapter
        rv_book.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_book, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        App.getComponent().inject(this)
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        bookPresenter.attachTocView(this)
        setupBookList();
    }

    override fun onStart() {
        super.onStart();
        // The category ids are passed on every start, not just the first, and before the attach or
        // detach call below.
        bookPresenter.setCategoryIds(setId, relatedFilterId)
        // When connected, showLoading attaches the presenter's view; when offline, hideLoading
        // detaches it.
        if (isConnected()) {
            showLoading();
        } else {
            hideLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause always runs before onStop, so reuseCachedBooks here is followed by releasePresenter once the
        // fragment is fully stopped.
        bookPresenter.reuseCachedBooks()
    }

    override fun onStop() {
        super.onStop();
        bookPresenter.releasePresenter();
    }

    override fun onResume() {
        super.onResume()
        mainActivity.setActionBarTitle(relatedFilterTitle as String)
    }

    override fun showLoading() {
        bookPresenter.attachView()
    }

    override fun hideLoading() {
        bookPresenter.detachView()
    }


    override fun showToc() {
        bookAdapter.notifyDataSetChanged()
    }

    override fun hideToc() {
        // The ?. skips the update when the synthetic lookup finds no view, for example after the
        // fragment's view is destroyed.
        tv_no_saved_books?.visibility = View.GONE
    }

    override fun setToc(books: List<BookSummary>) {
        bookAdapter.setSavedBooks(books)
    }

    override fun refreshToc() {
        // Unlike hideToc, this makes the empty-list text visible.
        tv_no_saved_books?.visibility = View.VISIBLE

    }
}
