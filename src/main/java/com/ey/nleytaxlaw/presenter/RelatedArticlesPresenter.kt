/*
 * Presents the related articles of one part to a RelatedListView, loading them through
 * RelatedArticleRepository, searching them by text and reordering them with the comparators below.
 * openRelated and bindSearch store the part and search inputs, and attachView later uses that
 * saved state to choose one of three restore paths: push the loaded list, re-run the last search,
 * or load afresh. Results from both requests go into relatedArticleList, which the sort methods
 * reorder and hand to the view. refreshRelated cancels the stored requests and drops the view, and
 * every view call is null-safe, so late responses update state only.
 */
package com.ey.nleytaxlaw.presenter

import android.content.res.Resources
import android.support.v7.widget.SearchView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.error.ErrorHelper
import com.ey.nleytaxlaw.navigation.SearchQueries
import com.ey.nleytaxlaw.data.model.RelatedArticle
import com.ey.nleytaxlaw.data.model.SearchRelatedArticleTextRequest
import com.ey.nleytaxlaw.data.model.SearchRelatedArticleTextResponse
import com.ey.nleytaxlaw.data.repository.cloud.response.RelatedArticlesOfPartSearchRequest
import com.ey.nleytaxlaw.service.RelatedArticleRepository
import com.ey.nleytaxlaw.history.contract.RelatedListView
import com.ey.nleytaxlaw.history.contract.RelatedView
import rx.Subscription
import rx.functions.Action1

class RelatedArticlesPresenter(private val relatedArticleService: RelatedArticleRepository, private val resources: Resources): RelatedView {

    /**
     * Set by attachRelatedList and cleared by refreshRelated.
     */
    private var view: RelatedListView? = null

    /**
     * The list currently shown. Sort methods reorder and store it, a search replaces it, and an
     * empty query resets it to allRelatedArticles.
     */
    private var relatedArticleList: List<RelatedArticle>? = null
    // Articles of the part as loaded, newest first.
    private var allRelatedArticles: List<RelatedArticle>? = null
    /**
     * Set by showRelatedEmpty and checked first in attachView, so it wins over a saved search or
     * part; restoreViewState clears it.
     */
    private var pendingActionReload = false

    // Part ID and article type used to load the articles.
    private var partId: Long? = null
    private var articleType: String? = null

    // Last search query and its search flag.
    private var searchQuery: String? = null
    private var searchInputFlag: Boolean? = null

    /**
     * Both subscriptions are kept so that refreshRelated can cancel them.
     */
    private var relatedArticleSubscription: Subscription? = null
    private var searchSubscription: Subscription? = null

    /**
     * The two-argument subscribe needs an onNext, but doOnNext already handles each result, so
     * this consumer ignores it.
     */
    private object EmptyListConsumer: Action1<List<RelatedArticle>> {
        override fun call(related: List<RelatedArticle>) {
            // Do nothing.
        }
    }

    private object EmptyResponseConsumer: Action1<SearchRelatedArticleTextResponse> {
        override fun call(relatedArticles: SearchRelatedArticleTextResponse) {
            // Do nothing.
        }
    }

    // Comparators
    class DocumentIdAscComparator<T> : Comparator<T> {
        /**
         * Elements are cast to RelatedArticle. compareValues puts null before any non-null value,
         * so null document IDs come first here and last in the descending comparator.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RelatedArticle).documentId, (o2 as RelatedArticle).documentId)
        }
    }

    class DocumentIdDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Descending order comes from swapping the arguments, not from negating the result.
            return compareValues((o2 as RelatedArticle).documentId, (o1 as RelatedArticle).documentId)
        }
    }

    class DateDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as RelatedArticle).date, (o1 as RelatedArticle).date)
        }
    }

    class DateAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RelatedArticle).date, (o2 as RelatedArticle).date)
        }
    }

    class AuthorAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RelatedArticle).author, (o2 as RelatedArticle).author)
        }
    }

    class AuthorDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as RelatedArticle).author, (o1 as RelatedArticle).author)
        }
    }

    class TitleAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RelatedArticle).title, (o2 as RelatedArticle).title)
        }
    }

    class TitleDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as RelatedArticle).title, (o1 as RelatedArticle).title)
        }
    }

    /**
     * Same order as DateDescComparator, newest first; used for the list loaded for the part.
     */
    class NestedDateDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as RelatedArticle).date, (o1 as RelatedArticle).date)
        }
    }

    /**
     * Same newest-first order, applied to search results.
     */
    class SearchDateDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as RelatedArticle).date, (o1 as RelatedArticle).date)
        }
    }

    /**
     * Restores the list from the saved state and dismisses the snackbar.
     */
    override fun attachView() {
        // Only the first matching branch runs. After a search both searchQuery and partId are set,
        // so the query is re-run instead of a plain reload.
        when {
            pendingActionReload -> restoreViewState()
            searchQuery != null -> restoreSearchState()
            partId != null    -> restoreFreshState()
        }
        // Runs after whichever branch was taken, including when none matched.
        view?.let { it -> it.dismissSnackbar() }
    }

    override fun detachView() {
    }

    override fun showRelatedEmpty() {
        // Nothing is shown now; the loaded list is pushed on the next attachView.
        pendingActionReload = true
    }

    override fun attachRelatedList(view: RelatedListView) {
        this.view = view
    }

    override fun showRelatedItem(article: RelatedArticle, query: String?) {
        view?.let { it ->
            it.refreshRelatedList()
            it.emptyRelated()
            it.addRelated(article, query)
        }
    }

    override fun showRelated() {
        // sortedWith returns a new stable-sorted list. Storing it means later searches are
        // unaffected, while view refreshes use this order, oldest first.
        relatedArticleList = relatedArticleList?.sortedWith(DateAscComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun hideRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(AuthorDescComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun pauseRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(TitleAscComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun resumeRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(DateDescComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun startRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(AuthorAscComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun stopRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(DocumentIdAscComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun clearRelated() {
        view?.let { it -> it.loadRelated() }
    }

    override fun expandRelated() {
        // Unlike the other sort methods, the sorted copy is only sent to the view, so
        // relatedArticleList keeps its previous order.
        relatedArticleList?.sortedWith(DocumentIdDescComparator())?.let { it -> view?.setRelatedList(it) }
    }

    override fun collapseRelated() {
        relatedArticleList = relatedArticleList?.sortedWith(TitleDescComparator())

        relatedArticleList?.let { it -> view?.setRelatedList(it) }
    }

    override fun openRelated(partId: Long, articleType: String) {
        // Only stores the inputs; the load runs in attachView through restoreFreshState when no
        // reload or search is pending.
        this.partId = partId
        this.articleType = articleType
    }

    /**
     * With debounce, a query is emitted only after a second without further changes, so typing
     * several characters quickly produces one call to showRelatedArticle.
     */
    override fun bindSearch(searchView: SearchView, partId: Long, articleType: String, searchInputFlag: Boolean) {
        // Debounce search text change on search view.
        SearchQueries.observeQueries(searchView)
                .debounce(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(rx.functions.Action1 { query ->
                    showRelatedArticle(
                            partId, query, articleType, searchInputFlag)
                })
    }

    override fun showRelatedArticle(partId: Long, query: String, articleType: String, searchInputFlag: Boolean) {
        // An empty query clears searchQuery, so attachView stops re-running the search, and shows
        // the full loaded list unfiltered without a request.
        if (query.isEmpty()) {
            searchQuery = null
            relatedArticleList = allRelatedArticles
            view?.let { it ->
                it.filterRelated("")
                it.setRelatedList(allRelatedArticles as List<RelatedArticle>)
            }
        }
        else if (query.length < 4) {
            // One to three characters only shows an error. For example, a three-character query
            // sends nothing and leaves the saved search state unchanged.
            view?.let { it -> it.showError(resources.getString(R.string.error_not_enough_search_characters)) }
        }
        else {
            // Four or more characters start a request.
            fetchThenPresentPartById(partId, query, articleType, searchInputFlag)
        }
    }

    /**
     * Saves the search state and searches the related articles of the part.
     */
    private fun fetchThenPresentPartById(
            partId: Long, query: String, articleType: String, searchInputFlag: Boolean) {
            // Preserve the state of this search, in case we need it later.

            this.partId = partId
            // searchQuery is only set here, always with at least four characters, so
            // restoreSearchState always leads to a new request.
            this.searchQuery = query
            this.articleType = articleType
            this.searchInputFlag = searchInputFlag

            val searchText = SearchRelatedArticleTextRequest(query, articleType, searchInputFlag)
            val searchRequest = RelatedArticlesOfPartSearchRequest(searchText)

            // Stored so that refreshRelated can cancel it, and a newer query cancels the older
            // search. doOnTerminate clears the connected state after both success and error.
            searchSubscription?.unsubscribe()
            // Cancelling the older search first means a slow response to an earlier query cannot
            // overwrite the newer results.
            searchSubscription = relatedArticleService
                    .searchRelatedArticles(partId, searchRequest)
                    .doOnSubscribe { view?.setMainActivityConnected(true) }
                    .doOnTerminate { view?.setMainActivityConnected(false) }
                    .doOnNext { relatedArticleDTO ->
                        relatedArticleList = relatedArticleDTO.relatedArticles.sortedWith(SearchDateDescComparator())
                        // Reads the field when the response arrives, not the query captured when
                        // the request started.
                        searchQuery?.let { query -> view?.filterRelated(query) }
                        view?.setRelatedList(relatedArticleList as List<RelatedArticle>)
                    }
                    .subscribe(EmptyResponseConsumer, { throwable ->
                        val errorMessage = ErrorHelper.translator.translate(throwable, resources)

                        // Connectivity errors are not shown.
                        val connectivityMsg = resources.getString(R.string.error_network_unavailable)

                        // Errors are compared by translated text, so only the message equal to the
                        // network-unavailable string is suppressed.
                        if (errorMessage != connectivityMsg) {
                            // For all other error messages, present the error.
                            view?.let { it ->
                                it.showError(errorMessage)
                            }
                        }
                    })
    }

    /**
     * Repeats the last search with the saved search state.
     */
    private fun restoreSearchState() {
        // Nothing runs unless all three values are set. attachView only calls this when
        // searchQuery is non-null, and fetchThenPresentPartById sets searchQuery together with the
        // other three, which makes the cast hold.
        partId?.let { partId ->
            articleType?.let { articleType ->
                searchInputFlag?.let { searchInputFlag ->
                    showRelatedArticle(partId, searchQuery as String,
                            articleType, searchInputFlag)
                }
            }
        }
    }

    private fun restoreFreshState() {
        partId?.let { id ->
            articleType?.let { type -> fetchRelatedArticles(id, type) }
        }
    }

    private fun restoreViewState() {
        // Shows the loaded newest-first list again without a request. Clearing the flag lets the
        // next attachView fall through to the search or fresh branch.
        view?.setRelatedList(allRelatedArticles as List<RelatedArticle>)
        pendingActionReload = false
    }

    /**
     * Cancels the running requests and releases the view.
     */
    override fun refreshRelated() {
        // After cancelling, no doOnNext or error callback of these requests runs.
        relatedArticleSubscription?.unsubscribe()
        searchSubscription?.unsubscribe()

        // attachRelatedList must be called again before results can reach a view.
        view = null
    }

    private fun fetchRelatedArticles(partId: Long, articleType: String) {
        // The plain load is not filtered by query, and its result becomes the base that an empty
        // search query later returns to.
        relatedArticleSubscription = relatedArticleService
                .getRelatedArticles(partId, articleType)
                .doOnSubscribe { view?.setMainActivityConnected(true) }
                .doOnTerminate { view?.setMainActivityConnected(false) }
                .doOnNext { relatedArticles ->
                    allRelatedArticles = relatedArticles.sortedWith(NestedDateDescComparator())
                    // Both fields refer to the same list until a sort or search replaces
                    // relatedArticleList.
                    relatedArticleList = allRelatedArticles
                    view?.setRelatedList(relatedArticleList as List<RelatedArticle>)
                }
                .subscribe(EmptyListConsumer, { throwable ->
                    val errorMessage = ErrorHelper.translator.translate(throwable, resources)

                    // Connectivity errors are not shown.
                    val connectivityMsg = resources.getString(R.string.error_network_unavailable)

                    if (errorMessage != connectivityMsg) {
                        // For all other error messages, present the error.
                        view?.let { it ->
                            it.showError(errorMessage)
                        }
                    }
                })
    }
}
