/*
 * Shows saved book summaries as a list of titles. Tapping a row reports that book's id and title
 * to the registered callback. setSavedBooks swaps in the list, and a tap is ignored while no
 * callback is set.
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
import com.ey.nleytaxlaw.reading.model.BookSummary;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SavedBooksAdapter extends RecyclerView.Adapter<SavedBooksAdapter.SavedBookViewHolder> {

    private Function2<? super Long, ? super String, Unit> onItemClick;
    private List<BookSummary> savedBooks = new ArrayList<>();


    @NonNull
    @Override
    public SavedBookViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book, parent, false);
        return new SavedBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SavedBookViewHolder holder, final int position) {
        holder.bind(savedBooks.get(position));
    }

    @Override
    public int getItemCount() {
        return savedBooks.size();
    }

    /**
     * An empty argument clears the list the adapter holds, which after an earlier non-empty call
     * is the caller's own list object. A non-empty argument is kept by reference, so later changes
     * to it show in the adapter. Rows on screen change after the next notifyDataSetChanged.
     */
    public void setSavedBooks(final List<BookSummary> savedBooks) {
        if (savedBooks.isEmpty()) {
            this.savedBooks.clear();
        } else {
            this.savedBooks = savedBooks;
        }
    }

    public void setOnItemClick(final Function2<? super Long, ? super String, Unit> function) {
        this.onItemClick = function;
    }

    public final class SavedBookViewHolder extends RecyclerView.ViewHolder{

        public SavedBookViewHolder(@NonNull final View view) {
            super(view);
        }

        public void bind(final BookSummary savedBook) {
            final TextView bookTitleView = itemView.findViewById(ResourceIds.tv_book_title);
            bookTitleView.setText(savedBook.getTitle());

            // The listener captures this row's summary, so a reused view holder reports the book
            // from its most recent bind.
            itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.invoke(savedBook.getBookId(), savedBook.getTitle());
                }
            });
        }
    }
}
