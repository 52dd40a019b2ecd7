package com.zx.taokesdk.core.activity;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Notes which video a swipe starts on, so VideoScrollListener can tell whether it moved to
 * another one. It never takes the touch itself.
 */
class VideoTouchListener implements RecyclerView.OnItemTouchListener {
    private final TKDouYinVideoActivity activity;

    VideoTouchListener(TKDouYinVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int first = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                activity.pendingPosition = first;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
