package com.zx.taokesdk.core.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The SDK adapters' row holder: BaseViewHolder plus layout params and rounded backgrounds by id.
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * A solid colour with every corner rounded by radius (px).
     */
    public RecyclerViewHolder setBackground(int viewId, int color, int radius) {
        return setBackground(viewId, color, radius, radius, radius, radius);
    }

    /**
     * A solid colour with its own radius (px) for the top-left, top-right, bottom-right and
     * bottom-left corners.
     */
    public RecyclerViewHolder setBackground(int viewId, int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        getView(viewId).setBackground(drawable);
        return this;
    }
}
