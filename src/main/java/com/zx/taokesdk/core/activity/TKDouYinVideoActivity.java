/*
 * Full-screen vertical video pager. The list and start index arrive as intent extras, each row
 * fills the screen, and a PagerSnapHelper stops on one video at a time. The adapter sets up a
 * player for each row and auto-starts only the row at the start index, and initView scrolls there.
 * Every player is released when the activity pauses.
 */
package com.zx.taokesdk.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.base.TKBaseRecAdapter;
import com.zx.taokesdk.core.bean.TKDouYinVideoBean;
import com.zx.taokesdk.core.util.widget.MyVideoPlayer;
import com.zx.taokesdk.core.util.widget.magic.BaseRecyclerViewHolder;

import java.util.List;

public class TKDouYinVideoActivity extends TKBaseActivity {

    @BindView(R2.id.tk_rcv_dyvidoe)
    RecyclerView rvVideos;
    @BindView(R2.id.tk_iv_dyexit_back)
    ImageView exitBtn;

    int pageIndex = 1;
    PagerSnapHelper snapHelper;
    LinearLayoutManager layoutManager;
    int pendingPosition;
    View currentItemView;

    private List<TKDouYinVideoBean> videoList;

    /**
     * Index from the list screen; used both for the first scroll and to pick which row starts
     * playing when bound.
     */
    private int position;
    private VideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_twolayout;
    }

    @Override
    protected View getBackTopView() {
        return null;
    }

    @Override
    protected void initView() {
        rvVideos.scrollToPosition(position);
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        // Defaults to 0 when absent; data is the JSON array written by the list screen.
        position = getIntent().getIntExtra("position", 0);
        String data = getIntent().getStringExtra("data");
        videoList = JSON.parseArray(data, TKDouYinVideoBean.class);
    }

    @Override
    public void initViews() {
        snapHelper = new PagerSnapHelper();
        // Snaps to whole items, so a fling settles on exactly one video.
        snapHelper.attachToRecyclerView(rvVideos);

        // The back button is sized from the base class's status bar height. With statusBarHeight
        // 50 it is 30 by 30 with a left margin of 12 (integer division), and its top margin is the
        // navigation bar height.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(statusBarHeight * 3 / 5, statusBarHeight * 3 / 5);
        backParams.setMargins(statusBarHeight / 4, navigationBarHeight, 0, 0);
        exitBtn.setLayoutParams(backParams);

        adapter = new VideoAdapter(videoList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVideos.setLayoutManager(layoutManager);
        rvVideos.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterClickListener(this));

        rvVideos.addOnItemTouchListener(new VideoTouchListener(this));

        rvVideos.addOnScrollListener(new VideoScrollListener(this));
    }

    public class VideoViewHolder extends BaseRecyclerViewHolder {
        public MyVideoPlayer player;
        public ImageView coverImage;
        public LinearLayout container;
        public TextView titleText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.tk_videoplayer);
            titleText = itemView.findViewById(R.id.tk_tv_dyvideotext);
            container = itemView.findViewById(R.id.tk_ll_dyvidetocover);
            coverImage = itemView.findViewById(R.id.tk_iv_video_cover);
        }
    }

    /**
     * Feeds the parsed beans into VideoViewHolder rows through TKBaseRecAdapter's createViewHolder
     * and convert hooks.
     */
    class VideoAdapter extends TKBaseRecAdapter {

        public VideoAdapter(List<TKDouYinVideoBean> dataList) {
            super(dataList);
        }

        @Override
        public BaseRecyclerViewHolder createViewHolder() {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.tk_item_douyinvideo, null));
        }

        @Override
        public void convert(final BaseRecyclerViewHolder holder, Object data, int position) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            TKDouYinVideoBean bean = (TKDouYinVideoBean) data;
            // Each item fills the list, so one video shows per page.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Each bind re-runs setUp with the row's URL and title in normal, non-fullscreen mode.
            videoHolder.player.setUp(bean.getVideoUrl(), bean.getItemidTitle(), Jzvd.SCREEN_NORMAL);
            // Only the row at the start index auto-plays, and it does so each time that row is
            // bound.
            if (position == TKDouYinVideoActivity.this.position)
                videoHolder.player.startVideo();
            Glide.with(context).load(bean.getFirstFrame()).into(videoHolder.player.thumbImageView);
            LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(statusBarHeight, statusBarHeight);
            videoHolder.coverImage.setLayoutParams(tparams);
            // Uses the 0-based adapter position, so the first row reads 第0个视频.
            videoHolder.titleText.setText("第" + position + "个视频");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must already be set by super.onCreate, or the required lookups cannot find
        // their ids.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player, so no playback continues while the activity is paused.
        JzvdStd.releaseAllVideos();
    }

}
