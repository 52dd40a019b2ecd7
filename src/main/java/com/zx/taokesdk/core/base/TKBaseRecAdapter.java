/*
 * Holds the caller's list itself, so rows follow changes made to that list once the adapter is
 * notified. Binding and clicks are split: convert fills the row, and each bind replaces the row's
 * click listener.
 */
package com.zx.taokesdk.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.taokesdk.core.util.widget.magic.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list adapter over a data list: the subclass makes each row's holder (createViewHolder,
 * with context set) and fills it (convert); a tap on a row goes to the item click listener with
 * the row's position.
 */
public abstract class TKBaseRecAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    private final List<?> dataList;
    private OnItemClickListener onItemClickListener;

    public TKBaseRecAdapter(List<?> dataList) {
        // A null list becomes an empty one, so getItemCount and get never meet null.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public abstract BaseRecyclerViewHolder createViewHolder();

    public abstract void convert(BaseRecyclerViewHolder holder, Object data, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before createViewHolder runs, so the subclass can use it there; it holds the context
        // of the last parent seen.
        context = parent.getContext();
        BaseRecyclerViewHolder holder = createViewHolder();
        // Rows built without layout params get full width and wrap-content height.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, because rows
                // can move after binding; NO_POSITION, for a row being removed, is ignored.
                int at = holder.getAdapterPosition();
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
