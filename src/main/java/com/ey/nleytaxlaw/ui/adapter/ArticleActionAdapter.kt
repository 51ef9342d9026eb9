/*
 * Shows a list of strings as RecyclerView rows and reports the tapped string to a single callback.
 * setItems fills the backing list, and setClickListener sets the callback. Each row reads
 * clickListener only when it is tapped, so a listener set after the rows are bound still takes
 * effect.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.ResourceIds

class ArticleActionAdapter : RecyclerView.Adapter<ArticleActionAdapter.ArticleActionViewHolder>() {

    private var items: MutableList<String> = mutableListOf()
    private var clickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleActionViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_article_action, parent, false)
        return ArticleActionViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: ArticleActionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: MutableList<String>?) {
        // An empty list clears the current items instead of replacing them
        if (items?.isEmpty() as Boolean) {
            this.items.clear()
        } else {
            // A non-empty list is stored by reference rather than copied, so the adapter then
            // shares it with the caller. Neither branch notifies the RecyclerView, so the caller
            // must trigger a refresh after calling this.
            this.items = items
        }
    }

    fun setClickListener(function: (String) -> Unit) {
        this.clickListener = function
    }

    inner class ArticleActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: String) {
            val txtItem = itemView.findViewById<TextView>(ResourceIds.tv_article_action)
            txtItem.text = item
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
