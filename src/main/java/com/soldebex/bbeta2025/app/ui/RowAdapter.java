/*
 * Shows one TextViewRegular row per label and reports each tap by position to the IntConsumer the
 * caller gives; MainActivity maps those positions to drawer menu actions.
 */
package com.soldebex.bbeta2025.app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * A list of one-line text rows; a tap on a row hands its position on.
 */
public final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> labels;
    private final IntConsumer onRowClick;

    public RowAdapter(List<String> labels, IntConsumer onRowClick) {
        this.labels = labels;
        this.onRowClick = onRowClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextViewRegular row = new TextViewRegular(parent.getContext());
        // 16 dp in pixels, truncated by the int cast; for example, density 2.75 gives 44 px on
        // every side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // setTextSize without a unit uses sp, so the size follows the user's font scale.
        row.setTextSize(16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewRegular) holder.itemView).setText(labels.get(position));
        // getAdapterPosition is read at tap time, so the reported position is the row's current
        // one rather than the one it was bound at; it is NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener(view -> onRowClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
