/*
 * Shows recently read articles with their article and book titles, and on a tap passes the book id
 * and tocId to one callback. updateRecentArticles is the only public way to load data: it swaps
 * the backing list and calls notifyDataSetChanged, so every row is rebound.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.ResourceIds
import com.ey.nleytaxlaw.reading.model.RecentArticle

class RecentArticleAdapter : RecyclerView.Adapter<RecentArticleAdapter.RecentArticleViewHolder>() {

    private var recentArticles: MutableList<RecentArticle> = mutableListOf()
    private var clickListener: ((Long, Long) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentArticleViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_recent_article, parent, false)
        return RecentArticleViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: RecentArticleViewHolder, position: Int) {
        holder.bind(recentArticles[position])
    }

    override fun getItemCount(): Int = recentArticles.size

    fun updateRecentArticles(listOfRecentArticles: List<RecentArticle>) {
        setRecentArticles(listOfRecentArticles)
        notifyDataSetChanged()
    }

    private fun setRecentArticles(recentArticles: List<RecentArticle>?) {
        // The list is cast, not copied, so it must be a MutableList at runtime and stays shared
        // with the caller.
        this.recentArticles = recentArticles as MutableList<RecentArticle>
    }

    fun setClickListener(function: (Long, Long) -> Unit) {
        this.clickListener = function
    }

    inner class RecentArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(recentArticle: RecentArticle) {
            itemView.findViewById<TextView>(ResourceIds.recent_article_title).text = recentArticle.articleTitle
            itemView.findViewById<TextView>(ResourceIds.recent_book_title).text = recentArticle.bookTitle

            // The callback takes bookId first and tocId second, and both are Long, so passing them
            // in the wrong order at a call site would still compile.
            itemView.setOnClickListener { clickListener?.invoke(recentArticle.bookId, recentArticle.tocId) }
        }
    }
}
