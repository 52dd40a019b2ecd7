/*
 * Keeps the video screen's current-page fields (pendingPosition, 1-based pageIndex,
 * currentItemView) in step with where the pager settles, sharing them with VideoTouchListener and
 * AdapterClickListener.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.widget.MyVideoPlayer;

/**
 * When a swipe settles on another video than the one the touch started on, stops every player
 * and plays the video the pager snapped to.
 */
class VideoScrollListener extends RecyclerView.OnScrollListener {
    private final TKDouYinVideoActivity activity;

    VideoScrollListener(TKDouYinVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
        if (snapView == null) {
            return;
        }
        int position = activity.layoutManager.getPosition(snapView);
        // The same position and the same view mean the swipe came back to where it started, so the
        // playing video is left alone.
        if (position == activity.pendingPosition && snapView == activity.currentItemView) {
            return;
        }
        activity.pendingPosition = position;
        activity.pageIndex = position + 1;
        activity.currentItemView = snapView;
        // Every player is released before the snapped one starts, so only one plays at a time.
        Jzvd.releaseAllVideos();
        MyVideoPlayer player = snapView.findViewById(R.id.tk_videoplayer);
        if (player != null) {
            player.startVideo();
        }
    }
}
