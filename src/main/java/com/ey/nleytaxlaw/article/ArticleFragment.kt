/*
 * Shows an article: the companion's open picks ArticleTabletFragment or ArticleListFragment by
 * App.isTablet, puts the ids and title into the arguments bundle, and hands the fragment to
 * MainActivity.showFragment. onCreate copies those arguments into properties that other code can
 * read but not set. onResume puts the title in the action bar, and onViewCreated looks up the text
 * view for the no-book-saved message.
 */
package com.ey.nleytaxlaw.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.base.view.ConnectivityFragment
import com.ey.nleytaxlaw.navigation.simpleNameOf
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity

abstract class ArticleFragment : ConnectivityFragment() {

    companion object ArticleFragmentCompanion {
        private val titleExtraKey = "title_extra"
        private val idExtraKey = "id_extra"
        private val tocIdExtraKey = "toc_id_extra"
        private val setIdExtraKey = "set_id_extra"
        private val relatedFilterIdExtraKey = "related_filter_id_extra"

        /**
         * These getters expose the private key strings, so other code can read this arguments
         * bundle without repeating the literals.
         */
        val idKey: String
            get() = idExtraKey

        val titleKey: String
            get() = titleExtraKey

        val relatedFilterIdKey: String
            get() = relatedFilterIdExtraKey

        val setIdKey: String
            get() = setIdExtraKey

        val tocIdKey: String
            get() = tocIdExtraKey

        /**
         * tocId, relatedFilterId and setId are stored exactly as given; BookFragment, for example,
         * passes 0 for tocId.
         */
        fun open(
            activity: MainActivity,
            id: Long,
            tocId: Long,
            bookTitle: String,
            relatedFilterId: Long,
            setId: Long
        ) {
            activity.showFragment(
                newInstance(id, tocId, bookTitle, relatedFilterId, setId),
                true,
                simpleNameOf(this)
            )
        }

        // Tablets get the detail layout, phones the list layout
        private fun newInstance(id: Long, tocId: Long, title: String, relatedFilterId: Long, setId: Long): ArticleFragment {
            val articleFragment = if (App.isTablet()) ArticleTabletFragment() else ArticleListFragment()
            val bundle = Bundle()
            bundle.putLong(idKey, id)
            bundle.putLong(tocIdKey, tocId)
            bundle.putString(titleKey, title)
            bundle.putLong(setIdKey, setId)
            bundle.putLong(relatedFilterIdKey, relatedFilterId)
            articleFragment.arguments = bundle
            return articleFragment
        }

    }

    /**
     * Each id stays 0 until onCreate, and Bundle.getLong also returns 0 for a key that was never
     * put, so 0 cannot be told apart from a missing value.
     */
    var articleId: Long = 0
        private set
    var tocId: Long = 0
        private set
    private var title: String? = null
    var relatedFilterId: Long = 0
        private set
    var setId: Long = 0
        private set
    var noBookSavedView: TextView? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_article, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The !! requires the arguments to be set, as open does; a fragment created any other way
        // throws here.
        articleId = arguments!!.getLong(idExtraKey)
        title = arguments!!.getString(titleExtraKey)
        relatedFilterId = arguments!!.getLong(relatedFilterIdExtraKey)
        setId = arguments!!.getLong(setIdExtraKey)
        tocId = arguments!!.getLong(tocIdExtraKey)
    }

    override fun onResume() {
        super.onResume()
        // The title is non-null for fragments built by open, because bookTitle is a non-null
        // String; otherwise this cast throws.
        mainActivity.setActionBarTitle(title as String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment_article layout must contain tv_no_book_saved, or the cast throws on the
        // null lookup.
        noBookSavedView = view.findViewById<View>(R.id.tv_no_book_saved) as TextView
    }
}
