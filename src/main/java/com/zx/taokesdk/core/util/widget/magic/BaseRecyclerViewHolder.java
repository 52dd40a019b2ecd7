/*
 * Wraps a plain View as a GroupHolder item whose empty bindVH leaves the view unchanged.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;

import com.uis.groupadapter.GroupHolder;

public class BaseRecyclerViewHolder extends GroupHolder<View> {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindVH(View entity) {

    }
}
