/*
 * Shows filters in a RecyclerView as one flat list, where each filter type gets a header row
 * followed by checkbox rows for its filters. setFilters sorts and groups the input and refreshes
 * the list. getItem maps a flat position back to a header title or a FilterMeta, and that result
 * drives both the view type and the binding. Checking a box writes the new state into the
 * FilterMeta itself and then notifies the listener set with setOnFilterSelectedListener.
 */
package com.ey.nleytaxlaw.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.data.model.FilterMeta

class FilterAdapter(
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groupedFilters = mapOf<String, List<FilterMeta>>()

    private var onFilterSelected: ((FilterMeta) -> Unit)? = null

    /**
     * There is one row per group header plus one per filter; groups A=[x,y] and B=[z] give 2 + 3 =
     * 5 rows.
     */
    override fun getItemCount(): Int = groupedFilters.size + groupedFilters.values.flatten().count()

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is String) TYPE_HEADER else TYPE_FILTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_FILTER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_filter, parent, false)
                FilterViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
    }

    // Each group's type title takes one position, followed by one position per filter in the group.
    fun getItem(position: Int): Any? {
        // Walks the groups in map order, so each lookup is linear; with A=[x,y] and B=[z],
        // position 3 returns "B" and position 4 returns z, and a position past the end returns
        // null.
        var counter = 0
        groupedFilters.forEach { (t, u) ->
            if (counter++ == position) return t
            u.forEach {
                if (counter++ == position) return it
            }
        }

        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (getItemViewType(position)) {
            TYPE_HEADER -> bindHeader(holder, item as String)
            TYPE_FILTER -> bindFilter(holder, item as FilterMeta)
        }
    }

    private fun bindHeader(holder: RecyclerView.ViewHolder, title: String) {
        (holder as HeaderViewHolder).titleView.text = title
    }

    private fun bindFilter(holder: RecyclerView.ViewHolder, filterMeta: FilterMeta) {
        (holder as FilterViewHolder).checkBox.text = filterMeta.filter?.title
        bindFilterCheckBox(holder, filterMeta)
    }

    private fun bindFilterCheckBox(holder: FilterViewHolder, filterMeta: FilterMeta) {
        // The listener is cleared before isChecked is set, so binding a recycled holder does not
        // fire the previous item's listener and overwrite another FilterMeta.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = filterMeta.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            filterMeta.isSelected = isChecked
            onFilterSelected?.invoke(filterMeta)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById<View>(R.id.tv_filer_header_title) as TextView
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById<View>(R.id.cb_filter) as CheckBox
    }

    fun setOnFilterSelectedListener(l: (FilterMeta) -> Unit) {
        onFilterSelected = l
    }

    fun setFilters(filters: List<FilterMeta>) {
        // Sorting before grouping keeps filters in title order within each group, and groupBy
        // orders the groups by where their first filter falls in that sorted list; a null
        // filterType or type throws at the !!.
        groupedFilters = filters
                .sortedWith(FilterTitleComparator())
                .groupBy { it.filterType?.type!! }

        notifyDataSetChanged()
    }

    private class FilterTitleComparator : Comparator<FilterMeta> {
        override fun compare(o1: FilterMeta, o2: FilterMeta): Int {
            val one = o1.filter?.title
            val two = o2.filter?.title
            // compareValues orders null titles before any non-null title.
            return compareValues(one, two)
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_FILTER = 0
    }
}
