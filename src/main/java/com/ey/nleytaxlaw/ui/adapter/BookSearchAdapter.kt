/*
 * Shows book search hits in a RecyclerView list, each row giving the book title, the article title
 * and an extract of the article text with query matches in bold. setSearchResults replaces the
 * list and stores the query, and each row reads that stored query when it is bound, first to cut
 * the extract and then to bold matches. Bolding takes two steps: findMatchIndices records start
 * positions, then applyBoldSpans searches again from each one and lays a bold span over the match.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.content.res.Resources
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.data.model.BookSearchResult

class BookSearchAdapter(
    resources: Resources
) : RecyclerView.Adapter<BookSearchAdapter.BookSearchViewHolder>() {

    private val searchResults: MutableList<BookSearchResult> = mutableListOf()
    private var itemClickListener: ((BookSearchResult) -> Unit)? = null
    private var highlightQuery: String = ""

    /**
     * Copies the given results into the adapter's own list, so later changes to the caller's list
     * do not reach the rows. The query is only stored here, and rows read it when they are bound,
     * not at this call.
     */
    fun setSearchResults(searchResults: List<BookSearchResult>, searchQuery: String) {
        this.searchResults.clear()
        this.searchResults.addAll(searchResults)
        notifyDataSetChanged()
        highlightQuery = searchQuery
    }

    fun setOnItemClickListener(l: (BookSearchResult) -> Unit) {
        itemClickListener = l
    }

    inner class BookSearchViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(result: BookSearchResult) {
            itemView.findViewById<TextView>(R.id.tv_search_book_book_title).text = result.title
            itemView.findViewById<TextView>(R.id.tv_search_book_article_title).text = result.articleTitle

            val snippet = extractSnippet(result.articlePlainText)

            // The text has to be stored as a Spannable first, because highlightMatches casts
            // view.text to Spannable and sets spans on it.
            setTextAsSpannable(itemView.findViewById<TextView>(R.id.tv_search_book_text), snippet)
            highlightMatches(itemView.findViewById<TextView>(R.id.tv_search_book_text), snippet, highlightQuery)
            itemView.setOnClickListener {
                itemClickListener?.invoke(result)
            }
        }

        private fun setTextAsSpannable(view: TextView, text: String) {
            view.setText(text, TextView.BufferType.SPANNABLE)
        }

        /**
         * Bolds every case-insensitive occurrence of the whole trimmed query. Only when that
         * phrase is absent does it fall back to the words split on single spaces, bolding each
         * word found on its own; for example, the query 'tax law' on the text 'law on tax' bolds
         * 'law' and 'tax' separately.
         */
        private fun highlightMatches(view: TextView, text: String, query: String) {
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
         * Runs one search per character position, and from each start it records the first match
         * at or after it. For the text 'abcab' and the query 'ab', starts 0 to 4 give 0, 3, 3, 3
         * and no match, so the list becomes [0, 3, 3, 3].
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
         * Each span begins at the first match found from the recorded index and covers
         * query.length characters, so a repeated index lays another bold span over the same range.
         */
        private fun applyBoldSpans(
            matchIndices: ArrayList<Int>,
            text: String,
            query: String,
            spannable: Spannable
        ) {
            for (matchIndex in matchIndices) {
                val indexNew = text.indexOf(query, matchIndex, ignoreCase = true)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexNew,
                    indexNew + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        // Cuts out up to 100 characters on each side of the first query word
        private fun extractSnippet(text: String): String {
            // With a 500-character text, a first word found at 250 gives the range 150 to 350, one
            // found at 30 gives 0 to 130, and no match (-1) gives 0 to 99.
            val firstQueryMention =
                text.indexOf(highlightQuery.split(" ")[0], 0, ignoreCase = true)

            val textLength = text.length
            val firstWordIndex = (firstQueryMention - 100).let { res -> if (res > 0) res else 0 }
            val lastWordIndex = (firstQueryMention + 100).let { res -> if (res < textLength) res else textLength }
            return text.substring(firstWordIndex, lastWordIndex)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookSearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item_search_book_result,
                parent,
                false)

        return BookSearchViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BookSearchViewHolder,
        position: Int
    ) {
        holder.bind(searchResults[position])
    }

    override fun getItemCount(): Int = searchResults.size

}
