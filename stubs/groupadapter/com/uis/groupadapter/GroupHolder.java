// Stand-in for GroupAdapter (com.uis.groupadapter): a row holder that binds one item of its group.
package com.uis.groupadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupHolder<T> extends RecyclerView.ViewHolder {

    public GroupHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindVH(T item);
}
