/*
 * Generic RecyclerView adapter in which subclasses supply the title text, the detail text and the
 * tap action for each item. The adapter inflates tools_list_item rows and fills them from those
 * three methods.
 */
package com.pelvitix.tools.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.R;

import java.util.List;

/**
 * Rows of a title and a detail line for the tools' list screens. A tap hands the row's item on.
 */
public abstract class TwoLineAdapter<T> extends RecyclerView.Adapter<TwoLineAdapter.RowHolder> {
    protected final List<T> items;

    protected TwoLineAdapter(List<T> items) {
        // The list is kept as passed, not copied. Later changes to it are never announced, because
        // no notify method is called here.
        this.items = items;
    }

    protected abstract String titleOf(T item);

    protected abstract String detailOf(T item);

    protected abstract void onItemClick(T item);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T item = items.get(position);
        holder.title.setText(titleOf(item));
        holder.detail.setText(detailOf(item));
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            // The two TextViews are found once per row and then reused on every later bind.
            title = itemView.findViewById(R.id.item_title);
            detail = itemView.findViewById(R.id.item_detail);
        }
    }
}
