/*
 * Shows a paged two-column grid of short videos for one item and opens the full-screen player when
 * a cell is tapped. Intent extras supply the item id and title. initViews sets up the toolbar,
 * refresh layout and empty view, and initView builds the adapter and requests page 1.
 * loadVideoList signs each request with an MD5 token and posts it. A single callback replaces the
 * list on page 1, appends on later pages, and on empty or failed results shows the empty view or
 * marks the end of data. pageNum is the shared cursor: refresh resets it to 1 and pull-up advances
 * it before each request.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.adapter.TKDouYinListAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKDouYinVideoBean;
import com.zx.taokesdk.core.util.CommonUtil;

import java.security.MessageDigest;
import java.util.List;

/**
 * 抖货合集
 */
public class TKDouYinListActivity extends TKBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.tk_iv_back)
    ImageView mBack;
    @BindView(R2.id.tk_tv_title)
    TextView mTitle;
    @BindView(R2.id.tk_srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tk_rcv_recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tk_fl_top)
    FrameLayout moveTop;

    private TKDouYinListAdapter adapter;
    /**
     * Holds the list handed to the adapter on page 1. It stays null until the first non-empty
     * page, and onFailure uses that null to choose between the empty view and ending paging.
     */
    private List<TKDouYinVideoBean> videoList;

    private View emptyView;

    private String title = "";
    private String itemId = "";
    /**
     * 1-based page number sent to the server; 1 means replace, any higher value means append.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_dylisthdet;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void initView() {
        // videoList is still null here, so the grid starts empty. emptyView is created in
        // initViews and is non-null here only if that ran first.
        adapter = new TKDouYinListAdapter(R.layout.tk_item_douyin_list, videoList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Paging is driven by the SmartRefreshLayout's pull-up, so the adapter's own load-more is
        // switched off.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        // Two-column grid. Whichever of this and the LinearLayoutManager set in initViews is
        // applied last decides the layout.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);

        loadVideoList();
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        Intent intent = getIntent();
        // Missing extras leave itemId and title as empty strings, so the request is still sent
        // with an empty itemId.
        if (intent != null) {
            if (intent.hasExtra("sid")) {
                itemId = intent.getStringExtra("sid");
            }
            if (intent.hasExtra("dtitle")) {
                title = intent.getStringExtra("dtitle");
            }
        }
    }

    @Override
    protected void initViews() {
        adjustIconView(mBack);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // Pull-up stays off until a non-empty page arrives; the success callback turns it on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        emptyView = createStatusView(mRefreshLayout);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);

        layoutBackTop();
    }

    @OnClick({R2.id.tk_iv_back, R2.id.tk_fl_top})
    public void onClick(View view) {
        if (view.getId() == R.id.tk_iv_back) {
            finish();
        } else if (view.getId() == R.id.tk_fl_top) {
            // Jumps straight to the first item, then smooth-scrolls to the same item, and hides
            // the button because the list is now at the top.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.smoothScrollToPosition(0);
            moveTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps before any page has loaded do nothing. The whole list goes to the player as a JSON
        // string with the tapped index, and TKDouYinVideoActivity parses it back and starts at
        // that index.
        if (videoList != null && videoList.size() > 0) {
            Intent intent = new Intent(this, TKDouYinVideoActivity.class);
            intent.putExtra("data", JSON.toJSONString(videoList));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum advances before the request and is not rolled back if the request fails.
        pageNum++;
        loadVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the callback replaces the list instead of appending.
        pageNum = 1;
        showLoading("", 1);
        loadVideoList();
    }

    private void loadVideoList() {
        showLoading("", 1);
        String uuid = CommonUtil.getUuid();
        String date = CommonUtil.formatNow("yyyy-MM-dd");
        // token is the MD5 of the request values joined with "_"
        Object[] signParts = new Object[]{"0", itemId, "0", uuid, date};
        // Each part is prefixed with "_", leaving a leading underscore that substring(1) strips.
        // With itemId 12 and uuid abc the source is 0_12_0_abc_ followed by today's yyyy-MM-dd
        // date, so the token changes every day.
        String joined = "";
        for (int i = 0; i < signParts.length; i++) {
            joined = joined + "_" + signParts[i];
        }
        String signSource = joined.substring(1);
        String token;
        if (TextUtils.isEmpty(signSource)) {
            token = "";
        } else {
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(signSource.getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] hash = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // The & 0xff turns the signed byte into 0..255, so byte -1 prints as ff, not a
                // negative value. One-digit results get a leading 0 (10 becomes 0a), which keeps
                // each byte at two hex digits and the token at 32 lowercase characters.
                if (Integer.toHexString(hash[i] & 0xff).length() == 1) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(hash[i] & 0xff));
            }
            token = buffer.toString();
        }
        // Form POST carrying rtype, uuid, itemId, pageNum as text and the token; the result goes
        // to callback.
        OkHttpUtils.post().url("https://api.shop.example/cat/api/v1/mall/goods/hdk/duoyin/items").addParams("rtype", "0")
                .addParams("uuid", uuid).addParams("itemId", itemId).addParams("pageNum", "" + pageNum).addParams("token", token)
                .build().execute(callback);
    }

    /**
     * One instance serves every page request, so it reads pageNum when the response arrives to
     * decide between replace and append.
     */
    private GoodsCallback callback = new GoodsCallback() {

        @Override
        public void onSuccess(String result) {
            try {
                List<TKDouYinVideoBean> dataList = JSON.parseArray(result, TKDouYinVideoBean.class);
                if (dataList != null && dataList.size() > 0) {
                    // Page 1 replaces the data set; any other page appends, e.g. page 3 adds its
                    // items after the first two pages.
                    if (pageNum == 1) {
                        videoList = dataList;
                        adapter.setNewData(videoList);
                    } else {
                        adapter.addData(dataList);
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                        // Both refresh and load-more are finished with a 1500 ms delay, because
                        // this callback does not know which gesture started the load.
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                    }
                } else {
                    // An empty or null page is treated like a failure, which either ends paging or
                    // shows the empty view.
                    onFailure("-1", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors take the same failure path, with the exception attached.
                onFailure("-1", e);
            }
        }

        @Override
        public void onFailure(final String errorCode, final Exception exception) {
            try {
                // If nothing is shown yet, it displays the empty view and keeps pull-up off.
                // Otherwise earlier pages stay visible and the footer switches to no-more-data,
                // which also happens when a later page fails for any reason.
                if (videoList == null || videoList.size() <= 0) {
                    showEmpty("", 0, 1);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
