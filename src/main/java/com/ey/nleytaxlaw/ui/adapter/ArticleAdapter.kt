/*
 * Binds Article rows in a RecyclerView. Each row shows its title, and its background color and
 * font depend on whether the article has content. A note button appears only when the article's
 * sequenceId is among the ids passed to setSequenceIdsWithNote. Articles are appended one at a
 * time through addArticle. A row tap sends the tocId to one callback, and a note-button tap sends
 * the whole Article to another. setSequenceIdsWithNote must be called before any row binds,
 * because isNoteSaved casts its lookup result to Boolean.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.ResourceIds
import com.ey.nleytaxlaw.data.model.Article
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

class ArticleAdapter(val context: Context) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    /**
     * This list grows only through addArticle, which does not notify the RecyclerView, so callers
     * must refresh the view after adding.
     */
    private val articles = mutableListOf<Article>()
    private var articleClickListener: ((Long) -> Unit)? = null
    /**
     * This stays null until setSequenceIdsWithNote is called. isNoteSaved uses List.contains, so
     * each lookup takes time linear in the list's size.
     */
    private var sequenceIdsWithNote: List<Long>? = null
    private var noteClickListener: ((Article) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_article, parent, false)
        return ArticleViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(articles[position])
    }

    override fun getItemCount(): Int = articles.size

    fun addArticle(article: Article) {
        articles.add(article)
    }

    fun setArticleClickListener(function: (Long) -> Unit) {
        this.articleClickListener = function
    }

    fun setSequenceIdsWithNote(sequenceIdsWithNote: List<Long>) {
        this.sequenceIdsWithNote = sequenceIdsWithNote
    }

    fun setNoteClickListener(l: (Article) -> Unit) {
        this.noteClickListener = l
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(article: Article) {
            bindNoteButton(article)
            applyContentStyle(article.hasContent)
            itemView.isClickable = true
            itemView.isFocusable = true
            itemView.findViewById<TextView>(ResourceIds.tv_article_title).text = article.title
            itemView.setOnClickListener {
                // A row click passes the article's tocId to articleClickListener. Rows with no tocId
                // do nothing.
                article.tocId?.let { articleClickListener?.invoke(article.tocId as Long) }
            }
        }

        private fun bindNoteButton(article: Article) {
            val sequenceId = article.sequenceId as Long
            // Both branches set the button's visibility because view holders are recycled: a row
            // reused from an article with a note would otherwise keep a visible button. INVISIBLE
            // keeps the button's layout space, so the row keeps the same layout either way.
            if (isNoteSaved(sequenceId)) {
                itemView.findViewById<ImageButton>(ResourceIds.img_btn_article_note).apply {
                    visibility = View.VISIBLE
                    // The note button sends the whole Article to noteClickListener, not the
                    // tocId.
                    setOnClickListener { noteClickListener?.invoke(article) }
                }
            } else {
                itemView.findViewById<ImageButton>(ResourceIds.img_btn_article_note).visibility = View.INVISIBLE
            }
        }

        private fun isNoteSaved(sequenceId: Long): Boolean {
            return sequenceIdsWithNote?.contains(sequenceId) as Boolean
        }

        private fun applyContentStyle(hasContent: Boolean?) {
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            itemView.setBackgroundResource(outValue.resourceId)

            // hasContent is cast to Boolean, so Article.hasContent must be non-null here. true
            // selects the with-content color and the light font file, and false selects the
            // without-content color and the regular font file. Both branches set the color and the
            // font so that a recycled row never keeps the previous article's style.
            if (hasContent as Boolean) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.article_with_content))
                CalligraphyUtils.applyFontToTextView(context, itemView.findViewById<TextView>(ResourceIds.tv_article_title), "fonts/EYInterstate-Light.ttf")
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.article_without_content))
                CalligraphyUtils.applyFontToTextView(context, itemView.findViewById<TextView>(ResourceIds.tv_article_title), "fonts/EYInterstate-Regular.ttf")
            }

        }
    }
}
