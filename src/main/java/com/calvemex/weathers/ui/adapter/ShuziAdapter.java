/*
 * Drives a fixed twelve-key keypad with no backing data. Positions 0 to 8 show the digits 1 to 9,
 * position 9 shows "*", position 10 shows "0" and position 11 shows "#". Taps report the raw
 * position to the listener, which must map it back to the key itself.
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

public class ShuziAdapter extends RecyclerView.Adapter<ShuziAdapter.ViewHolder> {
    private Context context;
    private OnClickListener listener;

    public ShuziAdapter(Context context) {
        this.context = context;
    }

    public void setAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shuzi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The last three positions are special-cased first, and every other position falls through
        // to a digit one higher than its index. For example, position 4 shows "5".
        if (position == 9) {
            holder.mTv_shuzi.setText("*");
        } else if (position == 10) {
            holder.mTv_shuzi.setText("0");
        } else if (position == 11) {
            holder.mTv_shuzi.setText("#");
        } else {
            // Concatenating with an empty string turns the int into text for setText, which would
            // otherwise treat an int as a resource id.
            holder.mTv_shuzi.setText("" + (position + 1));
        }
        // Sends the position rather than the label, so a tap on "0" arrives as 10 and a tap on "#"
        // arrives as 11.
        holder.mRl_shuzi.setOnClickListener(view -> {
            listener.onClick(position);
        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The key count is fixed at twelve to match the three special cases above, which cover
        // positions 9 to 11.
        return 12;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_shuzi;
        private RelativeLayout mRl_shuzi;

        public ViewHolder(View view) {
            super(view);
            mTv_shuzi = view.findViewById(R.id.tv_shuzi);
            mRl_shuzi = view.findViewById(R.id.rl_shuzi);
        }
    }
}
