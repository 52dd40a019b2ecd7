package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;
import android.view.ViewGroup;

import com.uis.groupadapter.GroupAdapter;
import com.uis.groupadapter.GroupHolder;

import java.util.List;

/**
 * Shows a fixed list of ready-made views as the rows of a list, one row per view, in order.
 */
public class BaseRecyclerAdapter extends GroupAdapter {
    private final List<View> views;

    public BaseRecyclerAdapter(List<View> views) {
        this.views = views;
        setGroup(0, views);
    }

    /**
     * Each row is its own view type, so every view keeps its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected GroupHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(views.get(viewType));
    }
}
