/*
 * Keeps a FilterListView supplied with filters from categoryService, and attach has to run before
 * attachView. On attachView, a list marked dirty is redrawn from memory; otherwise filters are
 * fetched, and a default selection is requested only on the first fetch. detachView loads book
 * summaries, collects their related filter and set ids, and fetches those related filters, merging
 * entries that share a title. Only loadFilters reports errors, and even there ConnectException is
 * ignored.
 */
package com.ey.nleytaxlaw.presenter

import android.content.res.Resources
import com.ey.nleytaxlaw.data.model.Filter
import com.ey.nleytaxlaw.data.model.RelatedFilter
import com.ey.nleytaxlaw.service.FilterInteractor
import com.ey.nleytaxlaw.history.contract.SimpleView
import com.ey.nleytaxlaw.history.contract.FilterListView
import com.ey.nleytaxlaw.error.ErrorHelper
import rx.functions.Action0
import rx.functions.Action1
import java.net.ConnectException

class FilterPresenter(private val categoryService: FilterInteractor, private val resources: Resources) : SimpleView {

    private var view: FilterListView? = null
    private var dirty: Boolean = false
    /**
     * True only until the first loadFilters call, so fetchCategories receives true once and false
     * afterwards.
     */
    private var firstLaunch: Boolean = true
    private var filters: MutableList<Filter> = arrayListOf()
    /**
     * Assigned only by the first load; showFilters prefers it whenever it is non-empty.
     */
    private var selectedFilters: List<Filter> = emptyList()

    /**
     * For example, a first attach runs loadFilters(true), and a later attach without markDirty
     * runs loadFilters(false).
     */
    override fun attachView() {
        if (dirty) {
            showFilters()
        } else {
            loadFilters(firstLaunch)
            if (firstLaunch) {
                firstLaunch = false
            }
        }
    }

    override fun detachView() {
        loadCategories()
    }

    fun attach(listView: FilterListView) {
        this.view = listView
    }

    fun markDirty() {
        dirty = true
    }

    /**
     * Redraws without fetching and clears the dirty flag so the next attachView loads again.
     */
    private fun showFilters() {
        if (!selectedFilters.isEmpty()) {
            view?.setFilters(selectedFilters)
        } else {
            view?.setFilters(filters)
        }
        view?.showFilterList()
        dirty = false
    }

    /**
     * The subscription is not stored, and all errors are dropped.
     */
    private fun loadCategories() {
        categoryService.getBooks()
                .doOnSubscribe(Action0 { view?.setMainActivityConnected(true) })
                .doOnTerminate(Action0 { view?.setMainActivityConnected(false) })
                .doOnNext{
                    books ->
                        val relatedFilterIds = arrayListOf<Long>()
                        val filterIds = arrayListOf<Long>()
                        // Null ids are skipped, so the two lists can differ in length; summaries
                        // (related 5, set null) and (related 7, set 2) give [5, 7] and [2].
                        books.forEach {
                            it.relatedFilterId?.let { relatedFilterIds.add(it.toLong()) }
                            it.setId?.let { filterIds.add(it.toLong()) }
                        }
                        loadFiltersByIds(relatedFilterIds, filterIds)
                }
                .subscribe(NoOpCategoryAction, NoOpCategoryErrorAction)
    }

    private fun loadFilters(defaultSelection: Boolean) {
        categoryService.fetchCategories(defaultSelection)
                .doOnSubscribe(Action0 { view?.setMainActivityConnected(true) })
                .doOnTerminate(Action0 { view?.setMainActivityConnected(false) })
                .doOnNext({ categories ->
                    view?.clearFilterList()
                    view?.setFilters(categories)

                    // The field is replaced by each emitted list.
                    filters = categories as MutableList<Filter>

                    if (defaultSelection) {
                        selectedFilters = categories
                    }
                })
                .doOnCompleted(Action0 { view?.showFilterList() })
                .subscribe(NoOpFilterAction, Action1<Throwable> { e ->
                    if (e !is ConnectException) {
                        val message = ErrorHelper.translator.translate(e, resources)
                        view?.showError(message)
                    }
                })
    }

    private fun loadFiltersByIds(relatedFilterIds: List<Long>, filterIds: List<Long>) {
        // Without related filter ids, filterIds are ignored. An empty list is set, shown, then hidden.
        if (!relatedFilterIds.isEmpty()) {
            categoryService.fetchRelatedFilters(relatedFilterIds, filterIds)
                    .doOnSubscribe(Action0 { view?.setMainActivityConnected(true) })
                    .doOnTerminate(Action0 { view?.setMainActivityConnected(false) })
                    .doOnNext{ filters ->
                        val filteredFilters = arrayListOf<Filter>()
                        mergeFilters(filters, filteredFilters)

                        view?.setFilters(filteredFilters)

                        // The qualifier is needed because the lambda parameter named filters
                        // shadows the field.
                        this@FilterPresenter.filters = filteredFilters
                    }
                    .doOnCompleted(Action0 { view?.showFilterList() })
                    .subscribe(NoOpFilterListAction, NoOpErrorAction)
        } else {
            view?.setFilters(emptyList())
            view?.showFilterList()
            view?.hideFilterList()
        }
    }

    /**
     * The first filter for each title is kept in its original order, and later filters with the
     * same title add their first related filter to the kept one. For example, A(r1), B(r2), A(r3)
     * gives A(r1, r3) and B(r2).
     */
    private fun mergeFilters(it: List<Filter>, filteredFilters: ArrayList<Filter>) {
        val titles = arrayListOf<String>()
        it.forEach { filter ->
            if (!titles.contains(filter.title)) {
                titles.add(filter.title)
                filteredFilters.add(filter)
            } else {
                // Only the earliest kept match, copies[0], receives the added entry.
                val copies = arrayListOf<Filter>()
                filteredFilters.forEach { copy -> if (copy.title == filter.title) copies.add(copy) }

                copies[0].relatedFilters.add(RelatedFilter(filter.relatedFilters[0].id, filter.relatedFilters[0].title))
            }
        }
    }

}
