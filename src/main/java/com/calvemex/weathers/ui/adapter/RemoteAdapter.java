/*
 * Shows a list of images, one per row, where each Integer in the list is a drawable resource id. A
 * tap on a row reports its position to the listener, if one is set. The constructor also fills
 * mTvList with a fixed set of labels. setAdapter swaps the list and context without notifying the
 * RecyclerView.
 */
package com.calvemex.weathers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds drawable resource ids rather than data values. Each one is passed straight to
     * setImageResource, so a non-drawable id would fail at bind time.
     */
    private List<Integer> list;
    private OnClickListener listener;
    /**
     * Filled in the constructor with eleven device-name labels in a fixed order, before any
     * binding happens.
     */
    private List<String> mTvList = new ArrayList<>();

    public RemoteAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
        
        mTvList.add("电视");
        mTvList.add("空调");
        mTvList.add("投影仪");
        mTvList.add("IPTV");
        mTvList.add("机顶盒");
        mTvList.add("空气净化器");
        mTvList.add("扫地机器人");
        mTvList.add("功放");
        mTvList.add("热水器");
        mTvList.add("智能插座");
        mTvList.add("DVD");
    }

    public void setAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remote, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Uses the element at this position directly as the image resource, so the list order
        // decides the on-screen order.
        holder.mIv_remote.setImageResource(list.get(position));
        // The whole item view is clickable, not just the image, and the reported value is the
        // bind-time position.
        holder.itemView.setOnClickListener(view -> {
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

    public interface OnClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv_remote;

        public ViewHolder(View view) {
            super(view);
            mIv_remote = view.findViewById(R.id.iv_remote);
        }
    }
}
