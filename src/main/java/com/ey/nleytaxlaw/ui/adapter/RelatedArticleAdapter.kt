/*
 * Lists related articles in a RecyclerView, each row showing the document id, date, author and
 * title, with matches of an optional query in the title set in bold. setRelatedArticlesWithQuery
 * replaces the list and stores the query, while setRelatedArticles replaces only the list and
 * keeps whatever query was stored before. Title highlighting follows the same two steps as in the
 * book search adapter: start positions are collected, then each is searched again and given a bold
 * span. A tap on a row passes its article to the listener set through setOnItemClickListener.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.data.model.RelatedArticle

class RelatedArticleAdapter : RecyclerView.Adapter<RelatedArticleAdapter.RelatedArticleViewHolder>() {

    private var relatedArticles: MutableList<RelatedArticle> = mutableListOf()
    private var itemClickListener: ((RelatedArticle) -> Unit)? = null
    private var highlightQuery: String? = null

    /**
     * The query may be null, and in that case titles are shown without bold.
     */
    fun setRelatedArticlesWithQuery(
        relatedArticles: List<RelatedArticle>,
        query: String?
    ) {
        this.relatedArticles.clear()
        this.relatedArticles.addAll(relatedArticles)
        notifyDataSetChanged()
        highlightQuery = query
    }

    fun setRelatedArticles(relatedArticles: List<RelatedArticle>) {
        this.relatedArticles.clear()
        this.relatedArticles.addAll(relatedArticles)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: (RelatedArticle) -> Unit) {
        itemClickListener = l
    }

    inner class RelatedArticleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(relatedArticle: RelatedArticle) {
            if (relatedArticle.documentId != "") {
                itemView.findViewById<TextView>(R.id.tv_related_article_ecli).text =
                    relatedArticle.documentId
            } else {
                itemView.findViewById<TextView>(R.id.tv_related_article_ecli).text =
                    "-"
            }
            itemView.findViewById<TextView>(R.id.tv_related_article_date).text =
                relatedArticle.dateFormatted
            itemView.findViewById<TextView>(R.id.tv_related_article_author).text =
                relatedArticle.author

            // Assigning the plain title first also replaces any spans left over from an earlier
            // row when this view is reused, so titles stay unbolded when no query is stored.
            itemView.findViewById<TextView>(R.id.tv_related_article_title).text =
                relatedArticle.title
            // highlightQuery is a mutable property, so this null check does not smart-cast it,
            // which is why the call below uses !!.
            if (highlightQuery != null && relatedArticle.title != null) {
                highlightMatches(
                    itemView.findViewById<TextView>(R.id.tv_related_article_title), relatedArticle.title, highlightQuery!!
                )
            }

            itemView.setOnClickListener {
                itemClickListener?.invoke(relatedArticle)
            }
        }

        /**
         * Sets the text again as a Spannable so the cast below holds. It then bolds the whole
         * trimmed query wherever it occurs case-insensitively, or else each query word split on
         * single spaces that is found in the text.
         */
        private fun highlightMatches(view: TextView, text: String, query: String) {
            view.setText(text, TextView.BufferType.SPANNABLE)
            val spannable = view.text as Spannable

            val cleanQuery = query.trim()
            if (text.contains(cleanQuery, ignoreCase = true)) {
                // Query appears in text
                val matchIndices = arrayListOf<Int>()
                findMatchIndices(text, cleanQuery, matchIndices)
                applyBoldSpans(matchIndices, text, cleanQuery, spannable)

            } else {
                // Search for individual words
                val queryWords = cleanQuery.split(" ")
                for (word in queryWords) {
                    if (word.isNotEmpty() && text.contains(word, ignoreCase = true)) {
                        // Bold query words
                        val matchIndices = arrayListOf<Int>()
                        findMatchIndices(text, word, matchIndices)
                        applyBoldSpans(matchIndices, text, word, spannable)
                    }
                }
            }

        }

        /**
         * For each character position, records the first case-insensitive match at or after it.
         * For example, the text 'tax on tax' with the query 'tax' records 0 once and 7 seven
         * times, for starts 1 through 7, while starts 8 and 9 find nothing.
         */
        private fun findMatchIndices(
            text: String,
            query: String,
            matchIndices: ArrayList<Int>
        ) {
            var index = 0
            for (char in text) {
                val matchIndex = text.indexOf(query, index, ignoreCase = true)//TODO check correctness of this
                if (matchIndex >= 0) {
                    matchIndices.add(matchIndex)
                }
                index++
            }
        }

        /**
         * Each recorded index is searched again, so the span starts at that match and runs for
         * query.length characters; repeats of an index add more bold spans over the same range.
         */
        private fun applyBoldSpans(
            matchIndices: ArrayList<Int>,
            text: String,
            query: String,
            spannable: Spannable
        ) {
            for (matchIndex in matchIndices) {
                val indexNew =
                    text.indexOf(query, matchIndex, ignoreCase = true)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexNew,
                    indexNew + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedArticleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.card_item_related_article,
                parent,
                false
            )

        return RelatedArticleViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RelatedArticleViewHolder,
        position: Int
    ) {
        holder.bind(relatedArticles[position])
    }

    override fun getItemCount(): Int = relatedArticles.size


}
