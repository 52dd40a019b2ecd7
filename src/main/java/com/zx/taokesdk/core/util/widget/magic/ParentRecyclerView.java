package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose last item holds a ChildRecyclerView. With conflict handling on, a vertical drag
 * scrolls the parent until it reaches its end, then the child; dragging back down scrolls the
 * child to its top before the parent moves. The chain flags let a fling carry over from child to
 * parent or parent to child.
 */
public class ParentRecyclerView extends RecyclerView {
    private boolean enableConflict;
    private boolean enableParentChain;
    private boolean enableChildChain;
    private float lastY;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableConflict(boolean enableConflict) {
        this.enableConflict = enableConflict;
    }

    public void setEnableParentChain(boolean enableParentChain) {
        this.enableParentChain = enableParentChain;
    }

    public void setEnableChildChain(boolean enableChildChain) {
        this.enableChildChain = enableChildChain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enableConflict) {
            return super.onInterceptTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            return super.onInterceptTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = lastY - e.getY();
            lastY = e.getY();
            ChildRecyclerView child = findChild(this);
            if (child != null && !canScrollVertically(1)) {
                // At the parent's end: the child takes upward drags, and downward ones while it is
                // not back at its own top.
                if (dy > 0 || child.canScrollVertically(-1)) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        ChildRecyclerView child = findChild(this);
        if (enableChildChain && child != null && velocityY > 0 && !canScrollVertically(1)) {
            return child.fling(velocityX, velocityY);
        }
        return super.fling(velocityX, velocityY);
    }

    boolean isParentChainEnabled() {
        return enableParentChain;
    }

    private static ChildRecyclerView findChild(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view instanceof ChildRecyclerView) {
                return (ChildRecyclerView) view;
            }
            if (view instanceof ViewGroup) {
                ChildRecyclerView child = findChild((ViewGroup) view);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
