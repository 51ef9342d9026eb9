/*
 * Shows a dialog listing the actions available for one article of a book, and passes the chosen
 * action to an injected presenter. The companion builds the fragment with sequence, article and
 * book ids in its arguments. onCreate reads those ids, attaches the presenter, asks it to load the
 * book and asks whether a note exists. The presenter then calls back through the BookActionsView
 * methods: showBookAction fills the menu, and the other callbacks open another screen or the share
 * chooser and then cancel this dialog. The presenter stays attached from onCreate until onDestroy.
 */
package com.ey.nleytaxlaw.article.actions

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.data.model.Article
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.ui.adapter.ArticleActionAdapter
import com.ey.nleytaxlaw.history.view.AddEditNoteFragment
import com.ey.nleytaxlaw.history.view.HistoryFragment
import com.ey.nleytaxlaw.dossier.detail.AddArticleToDossierFragment
import com.ey.nleytaxlaw.articledetail.RelatedArticleFragment
import com.ey.nleytaxlaw.presenter.ArticleActionsPresenter
import com.ey.nleytaxlaw.history.contract.BookActionsView
import javax.inject.Inject

/**
 * Takes the BookActionsView role, so the presenter drives the list contents and the navigation
 * through the overrides below.
 */
class ArticleActionsFragment : DialogFragment(), BookActionsView {

    /**
     * Set by App.getComponent().inject(this) in onCreate, before any presenter call.
     */
    @Inject lateinit var articleActionsPresenter: ArticleActionsPresenter

    /**
     * Filled from the fragment arguments in readArguments.
     */
    private var sequenceId: Long? = null
    private var bookId: Long? = null
    /**
     * Set only by showBookAction. The article and tocId are derived from it.
     */
    private var book : Book? = null
    private var article: Article? = null
    private var tocId: Long? = null
    private var articleId: Long? = null
    /**
     * Set in onCreate from the presenter. buildMenuItems reads it to pick the note label.
     */
    private var hasNote: Boolean? = null

    private var view : View? = null
    private var adapter : ArticleActionAdapter? = null

    /**
     * Each label is shown in the list and is also the key that the click listener matches, so the
     * text is the identity of each action.
     */
    private var menuItems = mutableListOf<String>()

    fun getMainActivity(): MainActivity = activity as MainActivity

    /**
     * Adds labels in a fixed order. The three related-article entries and history appear only when
     * the article's flag is true, and dossier, one note label and share are always added. Example:
     * an article with G-related articles and history but no note gives delegate, history, dossier,
     * note, share.
     */
    private fun buildMenuItems() {
        if (article?.hasRelatedGArticles == true) {
            menuItems.add(resources.getString(R.string.article_menu_delegate))
        }
        if (article?.hasRelatedBArticles == true) {
            menuItems.add(resources.getString(R.string.article_menu_policy))
        }
        if (article?.hasRelatedJArticles == true) {
            menuItems.add(resources.getString(R.string.article_menu_jurisprudence))
        }
        if (article?.hasHistory == true) {
            menuItems.add(resources.getString(R.string.article_menu_history))
        }
        menuItems.add(resources.getString(R.string.article_menu_dossier))
        if (hasNote as Boolean) {
            menuItems.add(resources.getString(R.string.article_menu_edit_note))
        } else {
            menuItems.add(resources.getString(R.string.article_menu_note))
        }
        menuItems.add(resources.getString(R.string.article_menu_share))
    }

    /**
     * Bundle.getLong returns 0L for an absent key, so whenever arguments exist these ids are
     * non-null.
     */
    private fun readArguments() {
        arguments?.let {
            sequenceId = it.getLong(sequenceIdExtra)
            articleId = it.getLong(articleIdExtra)
            bookId = it.getLong(bookIdExtra)
        }
    }

    private fun dismissDialog() {
        dialog.cancel()
    }

    /**
     * Passes the whole current label list to the adapter and redraws all rows.
     */
    private fun refreshAdapter() {
        adapter?.setItems(menuItems)
        adapter?.notifyDataSetChanged()
    }

    private fun loadArticleFromBook() {
        // The first toc whose article id equals articleId supplies the article. If tocs is null,
        // or no toc matches, article stays null.
        article = book?.tocs?.filter { it.article.id == articleId }?.firstOrNull()?.article
        // The dossier action needs this tocId. When no article matched, tocId stays null and that
        // action does nothing.
        tocId = article?.tocId
    }

    private fun setupRecycler() {
        adapter = ArticleActionAdapter()
        adapter?.setItems(menuItems)
        // Compares each clicked label with the same string resources that buildMenuItems used, so
        // each label is tied to exactly one branch.
        adapter?.setClickListener { item ->
            when (item) {
                getString(R.string.article_menu_delegate) -> {
                    // The companion's type code selects which related set the presenter opens.
                    articleId?.let { articleActionsPresenter.openArticleByType(it, delegateType) }
                }
                getString(R.string.article_menu_policy) -> {
                    articleId?.let { articleActionsPresenter.openArticleByType(it, policyType) }
                }
                getString(R.string.article_menu_jurisprudence) -> {
                    articleId?.let { articleActionsPresenter.openArticleByType(it, jurisprudenceType) }
                }
                getString(R.string.article_menu_history) -> {
                    articleId?.let { articleActionsPresenter.deleteArticle(it) }
                }
                getString(R.string.article_menu_dossier) -> {
                    // The dossier action runs only when tocId, sequenceId and bookId are all
                    // non-null.
                    tocId?.let { toc ->
                        sequenceId?.let { sequence ->
                            bookId?.let { currentBookId ->
                                articleActionsPresenter.onSaved(currentBookId, toc, sequence)
                            }
                        }
                    }
                }
                getString(R.string.article_menu_note) -> {
                    sequenceId?.let { articleActionsPresenter.clearFlag(it) }
                }
                getString(R.string.article_menu_edit_note) -> {
                    sequenceId?.let { articleActionsPresenter.setFlag(it) }
                }
                getString(R.string.article_menu_share) -> {
                    // Share needs both the title and the text of the loaded article.
                    article?.title?.let { title ->
                        article?.text?.let { text ->
                            articleActionsPresenter.showArticle(title, text)
                        }
                    }
                }
            }
        }

        // Needs the inflated view, which is why onCreateDialog sets view before calling
        // setupRecycler.
        val recyclerView = view?.findViewById<View>(R.id.rv_article_actions) as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The view is attached before loadBookDetails so that showBookAction has a target when the
     * book arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getComponent().inject(this)
        readArguments()
        articleActionsPresenter.attachView(this)
        bookId?.let { articleActionsPresenter.loadBookDetails(it) }
        hasNote = sequenceId?.let { articleActionsPresenter.hasNote(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity!! calls throw if the fragment is not attached to an activity.
        val builder = AlertDialog.Builder(activity!!)

        view = activity!!.layoutInflater.inflate(R.layout.fragment_article_actions, null)

        setupRecycler()

        builder.setView(view)

        return builder.create()
    }

    /**
     * Detaches the presenter so later results no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        articleActionsPresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs when the presenter has the book. The article is found first because the menu flags come
     * from it.
     */
    override fun showBookAction(book: Book) {
        this.book = book
        loadArticleFromBook()
        buildMenuItems()
        refreshAdapter()
    }

    /**
     * Joins the title and text with a blank line between them. Example: title "A" and text "B" are
     * sent as "A\n\nB" through a plain-text send chooser.
     */
    override fun showActionPair(articleTitle: String, articleText: String) {
        val sharedText = "$articleTitle\n\n$articleText"
        val intentShare = Intent()
        intentShare.action = Intent.ACTION_SEND
        intentShare.putExtra(Intent.EXTRA_TEXT, sharedText)
        intentShare.type = "text/plain"
        startActivity(Intent.createChooser(intentShare, resources.getText(R.string.share_article_title)))
        dismissDialog()
    }

    /**
     * Shows or hides the main activity's loading screen while the presenter is busy.
     */
    override fun setActionsEnabled(state: Boolean) {
        getMainActivity().showLoadingScreen(state)
    }

    /**
     * Like the callbacks that follow, it opens the next screen on the main activity and then
     * cancels this dialog.
     */
    override fun setBookFlag(bookId: Long, hasFlag: Boolean) {
        AddEditNoteFragment.show(getMainActivity(), bookId, hasFlag)
        dismissDialog()
    }

    override fun moveBook(bookId: Long, sequenceId: Long, articleId: Long) {
        AddArticleToDossierFragment.Companion.show(getMainActivity(), articleId, bookId, sequenceId)
        dismissDialog()
    }

    override fun deleteBook(bookId: Long) {
        HistoryFragment.open(getMainActivity(), bookId)
        dismissDialog()
    }

    /**
     * Opens the related-article list for the given type code.
     */
    override fun renameBook(bookId: Long, articleType: String) {
        RelatedArticleFragment.open(getMainActivity(), bookId, articleType)
        dismissDialog()
    }

    override fun shareBook(bookId: Long, articleType: String) {
        RelatedArticleFragment.open(getMainActivity(), bookId, articleType)
        dismissDialog()
    }

    override fun exportBook(bookId: Long, articleType: String) {
        RelatedArticleFragment.open(getMainActivity(), bookId, articleType)
        dismissDialog()
    }

    companion object {
        /**
         * Argument keys shared by createInstance and readArguments. They must match for the ids to
         * be read back.
         */
        private var sequenceIdExtra = "sequence_id_extra"
        private var articleIdExtra = "article_id_extra"
        private var bookIdExtra = "book_id_extra"
        /**
         * Type codes passed to openArticleByType: "j" for the jurisprudence item, "b" for policy
         * and "g" for delegate.
         */
        private var jurisprudenceType = "j"
        private var policyType = "b"
        private var delegateType = "g"

        /**
         * The entry point for opening this dialog from the main activity.
         */
        fun launch(activity: MainActivity, sequenceId: Long, articleId: Long, bookId: Long) {
            activity.showDialogFragment(createInstance(sequenceId, articleId, bookId))
        }

        /**
         * Stores the three ids in the arguments bundle, which readArguments reads back in
         * onCreate.
         */
        private fun createInstance(sequenceId: Long, articleId: Long, bookId: Long): ArticleActionsFragment {
            val instance = ArticleActionsFragment()
            val bundle = Bundle()

            bundle.putLong(bookIdExtra, bookId)
            bundle.putLong(sequenceIdExtra, sequenceId)
            bundle.putLong(articleIdExtra, articleId)
            instance.arguments = bundle
            return instance
        }
    }
}
