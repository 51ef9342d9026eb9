/*
 * Shows the version history of one article in a swipeable pager, with a second tab for the
 * article's current version. The article id comes from the fragment arguments in onCreate, and
 * onStart hands it to the injected presenter. The presenter answers through the ArticleView
 * callbacks: showArticleGroup builds the pager from the list of versions, and showArticle shows a
 * single article. The two content panes are switched through history_flipper. A TabLayout is added
 * to MainActivity on each resume and removed on each pause, and onStop releases the presenter.
 */
package com.ey.nleytaxlaw.history.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Article
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.ui.adapter.HistoryArticleAdapter
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.history.contract.ArticleView
import com.ey.nleytaxlaw.history.contract.CategoryView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_history.*

class HistoryFragment : ConnectivityFragment(), ArticleView {

    // Filled in by the injection in onCreate. It is typed as CategoryView and gets this fragment
    // as its ArticleView in onStart.
    @Inject
    lateinit var historyPresenter: CategoryView

    // Stays null until the first non-empty showArticleGroup call, which builds it once through
    // setupPager.
    private var pagerAdapter: HistoryArticleAdapter? = null

    // Bundle.getLong returns 0 when the key is absent, so a fragment not built by createInstance
    // gets 0 here rather than null.
    private var articleId: Long? = null

    private fun readArticleId() {
        // The arguments are set by createInstance; the !! throws if the fragment has none.
        val arguments = this.arguments!!
        articleId = arguments.getLong(articleIdExtra)
    }

    private fun showArrows() {
        img_right_arrow.visibility = View.VISIBLE
        img_left_arrow.visibility = View.VISIBLE
    }

    private fun hideLeftArrow() {
        img_left_arrow.visibility = View.INVISIBLE
    }

    private fun showLeftArrow() {
        img_left_arrow.visibility = View.VISIBLE
    }

    private fun hideRightArrow() {
        img_right_arrow.visibility = View.INVISIBLE
    }

    private fun showRightArrow() {
        img_right_arrow.visibility = View.VISIBLE
    }

    private fun setupTabLayout() {
        // A new TabLayout is inflated with no parent on every onResume and passed to MainActivity,
        // and onPause removes it again.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.tab_layout_history, null)
        val tabs = inflatedView as TabLayout
        tabs.setTabTextColors(mainActivity.resources.getColorStateList(R.color.drawer_item))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab.position)
            }
        })
        mainActivity.addTabLayout(tabs)
    }

    private fun setupArrowListeners() {
        // The arrows do not move the pager themselves; they only ask the presenter for the
        // previous or next version.
        img_left_arrow.setOnClickListener {
            historyPresenter.showPreviousVersion() }
        img_right_arrow.setOnClickListener {
            historyPresenter.showNextVersion()
        }
    }

    private fun setupPager(articles: List<Article>) {
        pagerAdapter = HistoryArticleAdapter(context!!, articles.toList())
        vp_history.adapter = pagerAdapter

        // The pager opens on the last list entry. For example, with 3 articles it shows page 2 and
        // that article's header, and it shows the left arrow because more than one page exists.
        showArticleHeader(articles.toList()[articles.size - 1])
        vp_history.currentItem = articles.size - 1
        if (articles.size > 1)
            showLeftArrow()
        vp_history.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(i: Int) {
                // With 3 pages: i=2 hides the right arrow, i=0 hides the left arrow, and i=1 shows
                // both. With a single page, i=0 is also count-1, so the first branch wins.
                if (i == vp_history.adapter!!.count - 1) {
                    hideRightArrow()
                    showLeftArrow()
                } else if (i == 0) {
                    hideLeftArrow()
                    showRightArrow()
                } else
                    showArrows()
                showArticleHeader(articles.toList()[i])
            }
        })
    }

    override fun clearArticle() {
        // Moves one page forward; for example, from page 1 of 3 the pager goes to page 2.
        if (vp_history.adapter!!.count >= vp_history.currentItem + 1)
            vp_history.currentItem = vp_history.currentItem + 1
    }

    override fun hideArticle() {
        // Moves one page back, and the guard keeps the index from dropping below 0.
        if (vp_history.currentItem - 1 >= 0)
            vp_history.currentItem = vp_history.currentItem - 1
    }


    // Paired with the setArticleId call in onStart.
    override fun onStop() {
        super.onStop()
        historyPresenter.releasePresenter()
    }

    override fun onPause() {
        super.onPause()
        mainActivity.removeTabLayout()
    }

    override fun onResume() {
        super.onResume()
        setupTabLayout()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached before setArticleId, so the presenter already has a target for its
        // callbacks.
        historyPresenter.attachArticleView(this)
        articleId?.let { historyPresenter.setArticleId(it) }
        // showLoading attaches the presenter's view and hideLoading detaches it, so a start
        // without connectivity leaves it detached.
        if (isConnected())
            showLoading()
        else
            hideLoading()
        // Runs on every onStart and replaces the earlier click listeners instead of adding new
        // ones.
        setupArrowListeners()
    }

    // The first tab shows the history; every other tab shows the current version.
    private fun selectTab(position: Int) {
        when (position) {
            0 -> historyPresenter.showHistory()
            else -> historyPresenter.showCurrentVersion()
        }
    }

    override fun hideLoading() {
        historyPresenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of historyPresenter, including onStart.
        App.getComponent().inject(this)
        readArticleId()
        mainActivity.setActionBarTitleRes(R.string.history_toolbar_title)
    }

    override fun showArticleGroup(articles: List<Article>) {
        // Child 0 is the history pane and child 1 is the current-version pane.
        history_flipper.displayedChild = 0
        if (articles.isEmpty()) {
            hideLeftArrow()
            article_title.text = getString(R.string.no_history_available)
        } else {
            // Only the first non-empty list builds the adapter; later calls keep the pages from
            // that first list.
            if (vp_history.adapter == null) {
                setupPager(articles)
            }
            // Redraw the pages whenever the adapter reports a check change
            pagerAdapter?.setOnCheckedChange {
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showCurrentArticle(article: Article) {
        // A null or empty html shows a placeholder title and hides the divider and the web view.
        // The date text is left unchanged in that case.
        if (article.html.isNullOrEmpty()) {
            article_title_current.text = getString(R.string.no_article_available)
            article_divider_current.visibility = View.GONE
            wv_article_content_current.visibility = View.GONE
        } else {
            article_title_current.text = article.title
            article_divider_current.visibility = View.VISIBLE
            wv_article_content_current.visibility = View.VISIBLE
            article_date_current.text = getString(R.string.history_from, article.version?.validFromFormatted)
            // The asset base URL lets relative references in formattedHtml load from the app's
            // assets.
            wv_article_content_current.loadDataWithBaseURL("file:///android_asset/", article.formattedHtml, "text/html", "UTF-8", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_history, container, false)

    private fun showArticleHeader(article: Article) {
        article_title.text = article.title
        // If version is null, both date arguments passed to the format string are null.
        article_date.text = getString(R.string.history_until, article.version?.validFromFormatted, article.version?.validToFormatted)
    }

    override fun showLoading() {
        historyPresenter.attachView()
    }

    companion object {

        private val articleIdExtra = "article_id_extra"

        fun open(activity: MainActivity, articleId: Long) {
            // The fragment tag comes from simpleNameOf applied to the companion object.
            activity.showFragment(HistoryFragment.createInstance(articleId), true, simpleNameOf(this))
        }

        private fun createInstance(articleId: Long): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            bundle.putLong(HistoryFragment.articleIdExtra, articleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showArticle(article: Article) {
        history_flipper.displayedChild = 1
        showCurrentArticle(article)
    }
}
