/*
 * Lists goods for one category id or keyword in a two-column grid, with pull-to-refresh, paged
 * load-more and three sort tabs. The base class's init hooks read the intent extras, style the
 * header, and then attach the adapter and make the first loadGoods call. loadGoods sends pageNo,
 * pageSize, keyword, categoryId and sortType to GoodsUtil. Page 1 replaces goodsList and later
 * pages append to it. Refresh, load-more and the sort tabs all change that shared paging and sort
 * state and then call loadGoods again. Tapping a goods item opens TKDetailActivity.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.adapter.TypeListAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.lib.common.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

public class TKCategoryActivity extends TKBaseActivity implements
        OnRefreshListener,
        OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnTouchListener {

    /**
     * The price tab's tag is used as an index into this array: 0 is the default icon, 1 is up and
     * 2 is down.
     */
    private static final int[] sortIconRes = {R.drawable.tk_price_default, R.drawable.tk_price_up, R.drawable.tk_price_down};
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.holder)
    View holderView;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.head_title_bg)
    RelativeLayout mHeadBG;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.move_top)
    FrameLayout moveTop;
    @BindView(R.id.sort_price)
    RadioButton sortPrice;
    @BindView(R.id.sort_renqi)
    RadioButton sortRenqi;
    @BindView(R.id.sort_sale)
    RadioButton sortSale;
    private View emptyView;
    private TypeListAdapter goodsAdapter;
    private HeadConfig headConfig;
    private List<TKTaokeBean> goodsList;
    /**
     * Starts at 1. onLoadMore increments it, while onRefresh and a sort-tab touch set it back to
     * 1.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Sent to GoodsUtil as is. It is 0 for the first tab, 4 for the sales tab, and 1 or 2 for the
     * price tab depending on its tag.
     */
    private int sortType;
    private String categoryId;
    private String keyword;

    public TKCategoryActivity() {
        super();
        this.sortType = 0;
        this.pageNo = 1;
        this.pageSize = 20;
        this.goodsList = new ArrayList<>();
    }

    /**
     * 根据索引获取颜色的icon
     */
    private void updateSortIcon(RadioButton r, int index) {
        Drawable drawable = this.getResources().getDrawable(sortIconRes[index]);
        // The icon size is derived from the status bar height: a height of 96 px gives a 24 px
        // square icon, with 10 px of padding before it.
        final int iconSize = this.statusBarHeight / 4;
        drawable.setBounds(0, 0, iconSize, iconSize);
        r.setCompoundDrawablePadding(10);
        r.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 加载商品列表
     */
    private void loadGoods() {
        GoodsUtil.requestGoods(this.pageNo, this.pageSize, this.keyword, this.categoryId, this.sortType, new GoodsCallback() {
            @Override
            public void onSuccess(final String data) {
                // An empty page is routed to onFailure with "-1", so an empty first page shows the
                // empty view and stops further load-more.
                final List<TKTaokeBean> goods = GoodsUtil.convertGoods(JSON.parseArray(data, TKHdkGoodsItem.class));
                final ArrayList<TKTaokeBean> list = (ArrayList<TKTaokeBean>) goods;
                if (list.size() == 0 || list.size() <= 0) {
                    this.onFailure("-1", null);
                    return;
                }
                // Page 1 swaps in the new list object through setNewData, so goodsList and the
                // adapter keep sharing one list, which later addAll calls extend.
                if (TKCategoryActivity.this.pageNo == 1) {
                    TKCategoryActivity.this.goodsList = goods;
                    TKCategoryActivity.this.goodsAdapter.setNewData(TKCategoryActivity.this.goodsList);
                } else {
                    TKCategoryActivity.this.goodsList.addAll(goods);
                    TKCategoryActivity.this.goodsAdapter.notifyDataSetChanged();
                }
                if (TKCategoryActivity.this.mRefreshLayout != null) {
                    TKCategoryActivity.this.mRefreshLayout.setEnableLoadMore(true);
                    // Ends the load-more animation after 500 ms and turns load-more back on, which
                    // initViews had disabled until data arrived.
                    TKCategoryActivity.this.mRefreshLayout.finishLoadMore(500);
                    TKCategoryActivity.this.mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(final String errMsg, final Exception ex) {
                if (TKCategoryActivity.this.goodsList == null || TKCategoryActivity.this.goodsList.size() <= 0) {
                    // The empty view is shown only when nothing is loaded yet. A failed later page
                    // leaves the items already shown in place.
                    TKCategoryActivity.this.showEmpty("", 0, 1);
                }
                if (TKCategoryActivity.this.mRefreshLayout != null) {
                    // Marks no more data, which blocks further load-more until onRefresh or a sort
                    // tap calls setNoMoreData(false).
                    TKCategoryActivity.this.mRefreshLayout.finishLoadMore(500, true, true);
                    TKCategoryActivity.this.mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_category;
    }

    @Override
    protected View getBackTopView() {
        return this.moveTop;
    }

    @Override
    protected void initView() {
        (this.goodsAdapter = new TypeListAdapter(R.layout.goods_item, this.goodsList)).openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        this.goodsAdapter.isFirstOnly(true);
        this.goodsAdapter.setOnItemChildClickListener(this);
        this.goodsAdapter.disableLoadMoreIfNotFullPage(this.mRecyclerView);
        this.goodsAdapter.setEnableLoadMore(false);
        this.goodsAdapter.setHeaderAndEmpty(true);
        // Uses the emptyView that initViews creates from mRefreshLayout, so initViews must have
        // run before this for an empty view to be set.
        this.goodsAdapter.setEmptyView(this.emptyView);
        this.mRecyclerView.setAdapter(this.goodsAdapter);
        this.loadGoods();
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        // The "cid" and "keyword" extras feed loadGoods, and keyword is also shown as the title.
        // The config is read only if a "head" extra is present, so headConfig can stay null.
        if (this.getIntent() != null) {
            this.categoryId = this.getIntent().getStringExtra("cid");
            this.keyword = this.getIntent().getStringExtra("keyword");
            if (this.getIntent().hasExtra("head")) {
                this.headConfig = (HeadConfig) this.getIntent().getSerializableExtra("head");
            }
        }
    }

    @Override
    protected void initViews() {
        // The holder takes the navigation bar height only in full-screen mode, and 0 otherwise.
        this.holderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.headConfig != null && this.headConfig.isFullScreen() ? this.navigationBarHeight : 0));
        // The back button and its margins scale with the status bar height: 80 px gives a 48 px
        // button with 10 px margins.
        final int margin = this.statusBarHeight / 8;
        final int backSize = this.statusBarHeight * 3 / 5;
        if (this.headConfig != null) {
            if (this.headConfig.getBgColor() != 0) {
                this.mHeadBG.setBackgroundColor(this.headConfig.getBgColor());
            }
            // One colour tints both the back icon and the title. The selected text colour is not
            // read here.
            if (this.headConfig.getTextNormalColor() != 0) {
                this.mBack.setColorFilter(this.headConfig.getTextNormalColor());
                this.mTitle.setTextColor(this.headConfig.getTextNormalColor());
            }
        }
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backSize, backSize);
        params.setMargins(margin, margin, 0, margin);
        this.mBack.setLayoutParams(params);
        this.mTitle.setText(this.keyword);
        this.group.setLayoutParams(new RadioGroup.LayoutParams(this.screenWidth, this.statusBarHeight));
        this.sortRenqi.setText("综合");
        this.sortRenqi.setOnTouchListener(this);
        this.sortSale.setText("销量");
        this.sortSale.setOnTouchListener(this);
        this.sortPrice.setText("价格");
        this.sortPrice.setOnTouchListener(this);
        // The tag starts at 0, the default icon. onTouch casts this tag to int, so it must always
        // hold an Integer.
        this.sortPrice.setTag(0);
        this.updateSortIcon(this.sortPrice, 0);
        // Load-more stays off until the first successful page turns it on in loadGoods.
        this.mRefreshLayout.setEnableLoadMore(false);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        this.emptyView = this.createStatusView(this.mRefreshLayout);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRecyclerView.setNestedScrollingEnabled(false);
        this.mRecyclerView.setFadingEdgeLength(0);
        this.mRecyclerView.setHorizontalFadingEdgeEnabled(false);
        this.mRecyclerView.setHorizontalScrollBarEnabled(false);
        this.mRecyclerView.setVerticalFadingEdgeEnabled(false);
        this.mRecyclerView.setVerticalScrollBarEnabled(false);
        this.mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // scrollListener and layoutBackTop come from the base class and manage the move_top button
        // returned by getBackTopView.
        this.mRecyclerView.addOnScrollListener(this.scrollListener);
        this.layoutBackTop();
    }

    @OnClick({R.id.back, R.id.move_top})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.move_top:
                this.mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int i) {
        if (this.goodsList != null) {
            // The position indexes goodsList directly, which works because the adapter shows that
            // same list.
            final TKTaokeBean bean = this.goodsList.get(i);
            if (bean != null) {
                final Intent intent = new Intent(this, TKDetailActivity.class);
                intent.putExtra("sid", bean.getGoods_id());
                intent.putExtra("fcode", bean.getFcode());
                intent.putExtra("shop_type", bean.getShop_type());
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Advances the page before loading, so a page that returns empty leaves pageNo one past
        // the last page with data.
        ++this.pageNo;
        this.loadGoods();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        this.hideBackTop();
        // Clears the data and resets the page and no-more-data flag before loading, so page 1
        // replaces the list cleanly.
        this.goodsList.clear();
        this.goodsAdapter.notifyDataSetChanged();
        this.pageNo = 1;
        this.mRefreshLayout.setNoMoreData(false);
        this.loadGoods();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent motionEvent) {
        // ACTION_DOWN first empties the list and resets the page. ACTION_UP then checks the tab,
        // works out the new sort and reloads, so every tab touch starts again from page 1.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The tab is checked by hand, so its state is already current before the checked
                // id is read.
                this.group.check(v.getId());
                final int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.sort_price) {
                    int newSortType;
                    // Price tab tag cycle: 0 goes to 1, 1 goes to 2, and 2 goes back to 1. The tag
                    // and the sort type stay equal, so repeated taps toggle between 1 and 2. An
                    // unexpected tag keeps the current sort.
                    switch ((int) this.sortPrice.getTag()) {
                        default:
                            newSortType = this.sortType;
                            break;
                        case 1:
                            newSortType = 2;
                            this.sortPrice.setTag(2);
                            this.updateSortIcon(this.sortPrice, 2);
                            break;
                        case 0:
                            newSortType = 1;
                            this.sortPrice.setTag(1);
                            this.updateSortIcon(this.sortPrice, 1);
                            break;
                        case 2:
                            newSortType = 1;
                            this.sortPrice.setTag(1);
                            this.updateSortIcon(this.sortPrice, 1);
                            break;
                    }
                    this.sortType = newSortType;
                } else {
                    // Choosing any other tab resets the price tab to its default icon, so the next
                    // price tap starts at 1 again.
                    this.sortPrice.setTag(0);
                    this.updateSortIcon(this.sortPrice, 0);
                    if (checkedRadioButtonId == R.id.sort_renqi) {
                        this.sortType = 0;
                    } else if (checkedRadioButtonId == R.id.sort_sale) {
                        this.sortType = 4;
                    }
                }
                this.mRefreshLayout.setNoMoreData(false);
                this.loadGoods();
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.pageNo = 1;
                if (this.goodsList != null) {
                    this.goodsList.clear();
                    this.goodsAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
        }
        // Returning false lets the RadioButton handle the touch itself as well.
        return false;
    }
}
