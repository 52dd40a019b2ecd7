/*
 * Shows a list of strings as tappable rows and reports the tapped index to an optional listener.
 * The list is held by reference, and setAdapter swaps it without notifying the RecyclerView. Until
 * setOnListener is called, taps do nothing.
 */
package com.calvemex.weathers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;

import java.util.List;

public class RemenSearchAdapter extends RecyclerView.Adapter<RemenSearchAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnClickListener listener;

    public RemenSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only updates the fields, so the caller must notify the adapter for the new strings to
     * appear.
     */
    public void setAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv_remen.setText(list.get(position));
        // The handler captures the bind-time position, which is the index into the list held at
        // that bind.
        holder.mRl_remen.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reports only the index, so the receiver looks the string up in its own copy of the list.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_remen;
        private RelativeLayout mRl_remen;

        public ViewHolder(View view) {
            super(view);
            mRl_remen = view.findViewById(R.id.rl_remen);
            mTv_remen = view.findViewById(R.id.tv_remen);
        }
    }
}
