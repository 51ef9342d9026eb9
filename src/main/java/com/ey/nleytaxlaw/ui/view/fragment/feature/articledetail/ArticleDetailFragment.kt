/*
 * Displays a related article's HTML in a WebView and highlights the search query. launch stores
 * the title, HTML, link text and query in the fragment's arguments, and onCreate injects the
 * presenter and reads them back. onStart registers the fragment as the presenter's ShareView and
 * hands it the HTML and link text. The presenter answers through the ShareView callbacks:
 * shareWithUser renders the page, shareText and shareBookItem open other detail screens, and
 * copyShare opens a URL in another app. onStop releases the presenter.
 */
package com.ey.nleytaxlaw.ui.view.fragment.feature.articledetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.data.model.RelatedArticle
import com.ey.nleytaxlaw.navigation.ArticleWebViewClient
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.history.contract.SettingsView
import com.ey.nleytaxlaw.history.contract.ShareView
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.history.view.ArticleDetailFragment.Companion as LinkedArticleDetailFragment
import com.ey.nleytaxlaw.article.ArticleDetailFragment as BookArticleDetailFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_article_detail.*

class ArticleDetailFragment : ConnectivityFragment(), ShareView {

    // Injected in onCreate and first used in onStart.
    @Inject
    lateinit var relatedArticleDetailPresenter: SettingsView
    // These four fields are set only by readArguments, and each is null if its key was not stored.
    private var title: String? = null
    private var html: String? = null
    private var linkText: String? = null
    private var searchQuery: String? = null

    companion object {
        private var TITLE_KEY = "article_title_extra"
        private var HTML_EXTRA_KEY = "article_html_extra"
        private var LINK_TEXT_KEY = "article_html"
        private var SEARCH_QUERY_KEY = "search_query_extra"


        fun getHtmlExtraKey(): String {
            return HTML_EXTRA_KEY
        }

        fun getLinkTextKey(): String {
            return LINK_TEXT_KEY
        }

        fun getTitleKey(): String {
            return TITLE_KEY
        }

        fun getSearchQueryKey(): String {
            return SEARCH_QUERY_KEY
        }

        fun launch(activity: MainActivity, relatedArticle: RelatedArticle, searchQuery: String?) {
            // Everything the screen needs goes into the arguments bundle, so the fragment can be
            // rebuilt from that bundle alone.
            activity.showFragment(createInstance(relatedArticle, searchQuery), true, simpleNameOf(this))
        }

        private fun createInstance(article: RelatedArticle, searchQuery: String?): ArticleDetailFragment {
            val fragment = ArticleDetailFragment()
            val bundle = Bundle()
            bundle.putString(getTitleKey(), article.title)
            bundle.putString(getHtmlExtraKey(), article.html)
            bundle.putString(getLinkTextKey(), article.linkText)
            // A null query is stored as null and read back as null, which turns highlighting off.
            bundle.putString(getSearchQueryKey(), searchQuery)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_article_detail, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // A null title leaves the current action bar title in place.
        title?.let { mainActivity.setActionBarTitle(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.getComponent().inject(this)
        readArguments()
    }

    override fun onStop() {
        super.onStop()
        relatedArticleDetailPresenter.releasePresenter()
    }

    override fun onStart() {
        super.onStart()
        relatedArticleDetailPresenter.attachShareView(this)
        // Casting to String throws if the bundle had no HTML or no link text entry.
        relatedArticleDetailPresenter.setContent(html as String, linkText as String)
        // Connectivity decides whether the presenter view is attached or detached.
        if (isConnected()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun copyShare(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // startActivity throws ActivityNotFoundException if no installed app can handle the parsed
        // URI.
        startActivity(intent)
    }

    override fun shareText(title: String, html: String, linkText: String) {
        // Opens the history.view variant of the article detail screen with the given content.
        LinkedArticleDetailFragment.show(mainActivity, title, html, linkText)
    }

    override fun shareBookItem(book: Book, tocId: Long) {
        BookArticleDetailFragment.show(mainActivity, book.id, tocId)
    }

    override fun shareWithUser(html: String, scrollTarget: Long?) {
        var htmlS = highlightSearchQuery(html)

        // JavaScript is turned on before the load so that scripts in this page run.
        wv_article_detail.settings.javaScriptEnabled = true


        // With the asset folder as base URL, relative paths in the HTML load files from the app's
        // assets.
        wv_article_detail.loadDataWithBaseURL("file:///android_asset/", htmlS, "text/html", "UTF-8", null)

        // The client receives the scroll target and the presenter and is set only after the load
        // has begun.
        wv_article_detail.webViewClient = object : ArticleWebViewClient(scrollTarget, relatedArticleDetailPresenter) {}
    }

    override fun showLoading() {
        relatedArticleDetailPresenter.attachView()

    }

    override fun hideLoading() {
        relatedArticleDetailPresenter.detachView()
    }

    private fun readArguments() {
        title = arguments?.getString(getTitleKey())
        html = arguments?.getString(getHtmlExtraKey())
        linkText = arguments?.getString(getLinkTextKey())
        searchQuery = arguments?.getString(SEARCH_QUERY_KEY)
    }

    // Wraps every case-insensitive match of the search query in a highlight span.
    private fun highlightSearchQuery(html: String): String {
        var htmlS = html
        searchQuery?.let {
            // The query is escaped the same way as text inside HTML, so it matches entity-encoded
            // text. For example, "R&D" is searched as "R&amp;D".
            val query = escapeHtmlText(it)
            // An empty pattern would match at every position and put a span between every pair of
            // characters, so an empty query skips highlighting.
            if (query.isNotEmpty()) {
                // Matching ignores case, but each match is replaced with the query's own casing.
                // For example, "Tax" searched as "tax" becomes a span containing "tax". Matches
                // inside a tag, or in the page's style and script, are left alone.
                htmlS = Regex(Regex.escape(query) + "(?![^<]*(>|</(style|script)>))", RegexOption.IGNORE_CASE)
                        .replace(htmlS) { "<span class=\"highlightNw\">" + query + "</span>" }
            }
        }
        // With no query the HTML comes back unchanged.
        return htmlS
    }

    // The & is replaced first so that entities added later are not escaped twice. For example, "<"
    // becomes "&lt;", not "&amp;lt;".
    private fun escapeHtmlText(text: String): String {
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
    }
}
