/*
 * Connects TKBaseRecAdapter row taps to the video screen's playback state; a row without a player,
 * or one already playing, is ignored.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;

import cn.jzvd.Jzvd;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.base.TKBaseRecAdapter;
import com.zx.taokesdk.core.util.widget.MyVideoPlayer;

/**
 * A tap on a video page that is not playing plays it (and stops the others).
 */
class AdapterClickListener implements TKBaseRecAdapter.OnItemClickListener {
    private final TKDouYinVideoActivity activity;

    AdapterClickListener(TKDouYinVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        MyVideoPlayer player = view.findViewById(R.id.tk_videoplayer);
        if (player == null || player.state == Jzvd.STATE_PLAYING) {
            return;
        }
        // All players are released first so only the tapped one plays; the position, 1-based
        // pageIndex and item view are then recorded so VideoScrollListener treats this row as
        // current when the list next settles.
        Jzvd.releaseAllVideos();
        activity.pendingPosition = position;
        activity.pageIndex = position + 1;
        activity.currentItemView = view;
        player.startVideo();
    }
}
