/*
 * Lists saved articles in a RecyclerView, each row showing its book title and article title. A tap
 * passes the row's bookId and tocId to the click listener. A long press passes the savedArticleId
 * and the row view to the long-click listener.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.reading.model.SavedArticle

class SavedArticleAdapter : RecyclerView.Adapter<SavedArticleAdapter.SavedArticleViewHolder>() {

    private var savedArticles: MutableList<SavedArticle> = mutableListOf()
    /**
     * Both listeners are optional, and when none is set a tap does nothing.
     */
    private var onItemClickListener : ((bookId: Long, tocId: Long) -> Unit)? = null
    private var onItemLongClickListener : ((savedArticleId: Long, view: View) -> Boolean)? = null

    /**
     * Keeps the given list object itself instead of copying it, and does not notify the
     * RecyclerView, so the rows change only when the caller triggers a refresh.
     */
    fun setSavedArticles(savedArticles: List<SavedArticle>) {
        this.savedArticles = savedArticles as MutableList<SavedArticle>
    }

    inner class SavedArticleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(savedArticle: SavedArticle) {
            itemView.findViewById<TextView>(R.id.saved_article_book_title).text = savedArticle.bookTitle
            itemView.findViewById<TextView>(R.id.saved_article_title).text = savedArticle.articleTitle

            // The ids come from the item bound right now, and a reused view gets a new listener on
            // every bind.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(savedArticle.bookId, savedArticle.tocId)
            }

            itemView.setOnLongClickListener {
                // The listener's result tells the view whether the long click was consumed; with no
                // listener it was not.
                onItemLongClickListener?.invoke(savedArticle.savedArticleId, itemView) ?: false
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SavedArticleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_saved_article,
                parent,
                false
            )

        return SavedArticleViewHolder(view)
    }

    fun setOnItemClickListener(function: (bookId: Long, tocId: Long) -> Unit) {
        onItemClickListener = function
    }

    fun setOnItemLongClickListener(function: (savedArticleId: Long, view: View) -> Boolean) {
        onItemLongClickListener = function
    }

    override fun onBindViewHolder(
        holder: SavedArticleViewHolder,
        position: Int
    ) {
        holder.bind(savedArticles[position])
    }

    override fun getItemCount(): Int = savedArticles.size

}
