package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶: keeps a bar (the pin view) on top of a list once its own row has scrolled past the top.
 * The bar lives in its row (the pin parent, at adapter position getPinViewIndex) and moves to the
 * list's parent, over the list, while that row is above the top edge; it goes back when the row
 * comes down again. The list's parent must be a FrameLayout-like group.
 */
public abstract class AdsorbentListener extends RecyclerView.OnScrollListener {

    public abstract int getPinHeight();

    public abstract ViewGroup getPinParent();

    public abstract View getPinView();

    public abstract int getPinViewIndex();

    public abstract int getPinWidth();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        View pinView = getPinView();
        ViewGroup pinParent = getPinParent();
        ViewParent listParent = recyclerView.getParent();
        if (pinView == null || pinParent == null || !(listParent instanceof ViewGroup)) {
            return;
        }
        ViewGroup overlay = (ViewGroup) listParent;
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        boolean rowAbove = first > getPinViewIndex()
                || (first == getPinViewIndex() && pinParent.getTop() < 0);
        if (rowAbove && pinView.getParent() != overlay) {
            detach(pinView);
            overlay.addView(pinView, new ViewGroup.MarginLayoutParams(getPinWidth(), getPinHeight()));
        } else if (!rowAbove && pinView.getParent() != pinParent) {
            detach(pinView);
            pinParent.addView(pinView, new ViewGroup.LayoutParams(getPinWidth(), getPinHeight()));
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
