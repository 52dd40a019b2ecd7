/*
 * Shows a list of strings as RadioButtons and keeps at most one of them checked through the shared
 * position field. Tapping a checked button stores its index and calls notifyDataSetChanged, so
 * every row rebinds and only the stored index stays checked. The listener then receives the tapped
 * index. setPosition presets the selection from outside, and like setList it triggers no refresh.
 */
package com.calvemex.weathers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnClickListener listener;
    /**
     * -1 matches no index, so no row starts checked until a tap or setPosition chooses one.
     */
    private int position = -1;

    public LabelAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mTv_label.setText(list.get(position));
        // Sets the checked state both ways on every bind, because a recycled RadioButton would
        // otherwise keep the state of the row it showed before.
        if (this.position == position) {
            viewHolder.mTv_label.setChecked(true);
        } else {
            viewHolder.mTv_label.setChecked(false);
        }

        viewHolder.mTv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a RadioButton only ever checks it and never unchecks it, so this branch
                // records the tapped row as the new selection.
                if (viewHolder.mTv_label.isChecked()) {
                    LabelAdapter.this.position = position;
                    // The full refresh is what unchecks the previously selected row. Without it,
                    // two rows could appear checked at once.
                    notifyDataSetChanged();
                }
                // Runs after the selection is stored, so the listener can read the new state right
                // away.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton mTv_label;

        public ViewHolder(View view) {
            super(view);
            mTv_label = view.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}
