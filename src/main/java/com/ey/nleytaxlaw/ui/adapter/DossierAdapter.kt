/*
 * Lists Dossier rows with a title, a formatted note count and a saved-article count. Taps and long
 * presses are forwarded to callbacks, which are read only when the event happens. setDossiers
 * replaces the backing list.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.ResourceIds
import com.ey.nleytaxlaw.data.model.Dossier

class DossierAdapter(context: Context, val resources: Resources) : RecyclerView.Adapter<DossierAdapter.DossierViewHolder>() {

    private var dossiers: MutableList<Dossier> = mutableListOf()
    private var clickListener: ((Long, String) -> Unit)? = null
    private var longClickListener: ((Long, View) -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DossierViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_dossier, parent, false)
        return DossierViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: DossierViewHolder, position: Int) {
        holder.bind(dossiers[position])
    }

    override fun getItemCount(): Int = dossiers.size

    fun setDossiers(dossiers: List<Dossier>) {
        // The list is cast rather than copied, so it must be a MutableList at runtime and stays
        // shared with the caller. No notify call follows, so the caller must refresh the view.
        this.dossiers = dossiers as MutableList<Dossier>
    }

    fun setClickListener(function: (Long, String) -> Unit) {
        this.clickListener = function
    }

    fun setLongClickListener(function: (Long, View) -> Boolean) {
        this.longClickListener = function
    }

    inner class DossierViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(dossier: Dossier) {
            itemView.findViewById<TextView>(ResourceIds.tv_dossier_title).text = dossier.title
            itemView.findViewById<TextView>(ResourceIds.tv_dossier_notes).text =
                    resources.getString(R.string.dossier_number_of_notes, dossier.numberOfNotes.toString())
            itemView.findViewById<TextView>(ResourceIds.tv_dossier_article_counter).text =
                    dossier.numberOfSavedArticles.toString()

            itemView.setOnClickListener { clickListener?.invoke(dossier.id, dossier.title) }
            // The listener's Boolean is returned to Android as whether the long press was
            // consumed. The listener receives the row view along with the dossier id.
            itemView.setOnLongClickListener { longClickListener?.invoke(dossier.id, itemView) as Boolean }
        }
    }
}
