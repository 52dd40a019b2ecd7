package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list nested as the last item of a ParentRecyclerView; the parent hands it the drag once the
 * parent has scrolled to its end.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A downward fling that starts at the child's top goes on in the parent when the parent
     * chains.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ParentRecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((ParentRecyclerView) parent).isParentChainEnabled()
                && velocityY < 0 && !canScrollVertically(-1)) {
            return ((ParentRecyclerView) parent).fling(velocityX, velocityY);
        }
        return super.fling(velocityX, velocityY);
    }
}
