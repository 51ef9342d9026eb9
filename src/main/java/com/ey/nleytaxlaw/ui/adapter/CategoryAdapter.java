/*
 * Lists the related filters of one top-level filter, picked by matching the current category code
 * against filter titles: "NL" by default, or "EU" and "VDG". setFilters fills a map keyed by
 * title, and the select methods switch the category and refresh the list. Binding records the
 * chosen filter's id, so a row click reports the related filter together with its parent filter's
 * id.
 */
package com.ey.nleytaxlaw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.data.model.Filter;
import com.ey.nleytaxlaw.data.model.RelatedFilter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Insertion-ordered map. A later filter with the same title replaces the earlier one's value.
     */
    private final Map<String, Filter> filtersByTitle = new LinkedHashMap<>();
    private String selectedCategory = "NL";
    private Filter selectedFilter;
    private Long selectedFilterId;
    private Function2<? super RelatedFilter, ? super Long, Unit> onRelatedFilterClick;

    public CategoryAdapter() {
        super();
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Runs only when getItemCount is above zero, so a filter for the selected category exists
     * here. Its id goes into a field that every row's click listener reads at click time, not at
     * bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        selectedFilter = filtersByTitle.get(selectedCategory);
        selectedFilterId = selectedFilter != null ? selectedFilter.getId() : null;
        holder.bind(selectedFilter.getRelatedFilters().get(position));
    }

    @Override
    public int getItemCount() {
        // Example: with filters titled NL (3 related) and EU (2 related), the default shows 3
        // rows, selectEu shows 2, and selectVdg shows none.
        return filtersByTitle.containsKey(selectedCategory) ? filtersByTitle.get(selectedCategory).getRelatedFilters().size() : 0;
    }

    /**
     * Replaces all filters. Rows on screen change at the next notifyDataSetChanged, such as the
     * one selectCategory issues.
     */
    public void setFilters(final List<Filter> receivedFilters) {
        filtersByTitle.clear();
        for (final Filter filter : receivedFilters) {
            filtersByTitle.put(filter.getTitle(), filter);
        }
    }

    public void setOnRelatedFilterClick(final Function2<? super RelatedFilter, ? super Long, Unit> function) {
        this.onRelatedFilterClick = function;
    }

    public void selectNl() {
        selectCategory("NL");
    }

    public void selectEu() {
        selectCategory("EU");
    }

    public void selectVdg() {
        selectCategory("VDG");
    }

    private void selectCategory(final String category) {
        selectedCategory = category;
        notifyDataSetChanged();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder{

        public CategoryViewHolder(@NonNull final View view) {
            super(view);
        }

        public void bind(final RelatedFilter relatedFilter) {
            final TextView categoryTitle = itemView.findViewById(ResourceIds.tv_category_title);
            categoryTitle.setText(relatedFilter.getTitle());

            // A click is dropped until both a parent filter id and a callback are set.
            itemView.setOnClickListener(view -> {
                if (selectedFilterId != null && onRelatedFilterClick != null) {
                    onRelatedFilterClick.invoke(relatedFilter, selectedFilterId);
                }
            });
        }
    }

}
