/*
 * Shows a two-column grid of material goods fetched page by page with a signed JSON POST.
 * initMetrics reads the type, material id, title and header colours from the intent. initViews
 * styles the header, sets up the refresh layout and creates the empty view; initView later hands
 * that empty view to the adapter and sends the first request, so initViews must have run first.
 * Pull-to-refresh resets the page to 1 and load-more advances it. materialCallback replaces the
 * list for page 1, appends for later pages, and shows the empty state or "no more data" on an
 * empty or failed page. Tapping an item opens TKDetailActivity with the item's id.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.adapter.TKMaterial2Adapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TKMaterialActivity extends TKBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Only 0 makes requestMaterials send a request; any other value leaves just the loading state
     * shown.
     */
    private int type;
    /**
     * Default material id used when the intent has no "mid" extra.
     */
    private String materialId = "3756";
    private String title = "";
    private int pageNum = 1;
    private int pageSize = 30;
    private int pageLimit = 10;
    /**
     * Null until the first non-empty page arrives, so the adapter starts with no data and shows
     * the empty view.
     */
    private List<TKMaterialBean> materialList;
    private View emptyView;
    private TKMaterial2Adapter adapter;
    private HeadConfig headConfig;

    @BindView(1448)
    View holderView;
    @BindView(1443)
    RelativeLayout mHeadBG;
    @BindView(1442)
    ImageView mBack;
    @BindView(1447)
    TextView mTitle;
    @BindView(1446)
    SmartRefreshLayout mRefreshLayout;
    @BindView(1445)
    RecyclerView mRecyclerView;
    @BindView(1444)
    FrameLayout moveTop;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_material;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void initView() {
        adapter = new TKMaterial2Adapter(R.layout.tk_item_material, materialList);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // The adapter's own load-more is switched off; paging is driven by the refresh layout's
        // load-more callback instead.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);

        requestMaterials();
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("type")) {
                type = intent.getIntExtra("type", 0);
            }
            if (intent.hasExtra("mid")) {
                materialId = intent.getStringExtra("mid");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("head")) {
                headConfig = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
    }

    @Override
    protected void initViews() {
        if (null != headConfig) {
            if (headConfig.getBgColor() != 0) {
                mHeadBG.setBackgroundColor(headConfig.getBgColor());
            }
            if (headConfig.getTextNormalColor() != 0) {
                mTitle.setTextColor(headConfig.getTextNormalColor());
                mBack.setColorFilter(headConfig.getTextNormalColor());
            }
        }
        adjustIconView(mBack);
        // The placeholder above the header is always collapsed here, whatever the header config
        // says.
        holderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mTitle.setText(title);

        // Load-more stays off until a first page succeeds; materialCallback.onSuccess switches it
        // on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Built here and consumed by initView when the adapter is created.
        emptyView = createStatusView(mRefreshLayout);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mRecyclerView.addOnScrollListener(scrollListener);

        layoutBackTop();
    }

    @OnClick({1442, 1444})
    public void onClick(View view) {
        if (view.getId() == 1442) {
            finish();
        } else if (view.getId() == 1444) {
            // An immediate jump followed by a smooth scroll to the same position, then the
            // back-to-top button is hidden.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.smoothScrollToPosition(0);
            moveTop.setVisibility(View.GONE);
        }
    }

    private void requestMaterials() {
        showLoading("", 1);
        // Paging values and the material id are copied into locals before the request is built.
        if (type == 0) {
            int pn = pageNum;
            int ps = pageSize;
            String mid = materialId;
            GoodsCallback callback = materialCallback;
            String nonce = CommonUtil.getNonce();
            String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
            // The signature covers only these fields, not the paging values
            HashMap<String, String> params = new HashMap<>();
            params.put("favoritesId", "");
            params.put("materialId", mid);
            params.put("nonce", nonce);
            params.put("timestamp", timestamp);
            // nonce and timestamp are generated once and reused in both the signed map and the
            // body, so the sign matches the values that are sent.
            String sign = CommonUtil.sign(params);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("favoritesId", "");
                jsonObject.put("materialId", mid);
                jsonObject.put("nonce", nonce);
                jsonObject.put("pageNum", pn);
                jsonObject.put("pageSize", ps);
                jsonObject.put("sign", sign);
                jsonObject.put("timestamp", timestamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is delivered to materialCallback, which parses it as a list of
            // TKMaterialBean.
            OkHttpUtils.postString()
                    .url("https://api.sdk-backend.example/v1/material_goods_list")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(callback);
        }
    }

    private GoodsCallback materialCallback = new GoodsCallback() {
        @Override
        public void onSuccess(String data) {
            try {
                List<TKMaterialBean> beans = JSON.parseArray(data, TKMaterialBean.class);
                if (null != beans && beans.size() != 0) {
                    // Page 1 replaces the list, so a refresh discards older pages. Later pages
                    // append to the same list the adapter holds; for example, two pages of 30 give
                    // 60 items.
                    if (pageNum == 1) {
                        materialList = beans;
                        adapter.setNewData(materialList);
                    } else {
                        materialList.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or unparsable page is handled as a failure with message "-1".
                    onFailure("-1", null);
                    return;
                }
                if (null != mRefreshLayout) {
                    mRefreshLayout.setEnableLoadMore(true);
                    // Both finish calls take a delay in milliseconds, so the refresh and load-more
                    // indicators close 1.5 seconds later.
                    mRefreshLayout.finishRefresh(1500);
                    mRefreshLayout.finishLoadMore(1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure("-1", e);
            }
        }

        @Override
        public void onFailure(String errMsg, Exception e) {
            e.getMessage();
            try {
                // With items already shown, a failure is read as the end of the data: the list is
                // kept and the footer shows no more data. With no items, the empty view is shown
                // and load-more is turned off.
                if (null != materialList && materialList.size() > 0) {
                    if (null != mRefreshLayout) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showEmpty("", 0, 1);
                    if (null != mRefreshLayout) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes materialList directly, because the adapter was given that same
        // list.
        TKMaterialBean data = materialList.get(position);
        if (null != data) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", data.getItem_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request; the callback treats any page other than 1
        // as an append.
        pageNum += 1;
        requestMaterials();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        pageNum = 1;
        showLoading("", 1);
        requestMaterials();
    }
}
