/*
 * Shows one goods category as a single scrolling page built from three stacked rows: a grid of
 * subcategory tags, a strip that the AdsorbentListener is given as parent for the pinned sort
 * buttons, and a two-column goods list with load-more paging. The category arrives as a
 * Serializable under the "bean" argument. initViews builds every view and, when the category has
 * subcategories, fills the tag grid and requests page 1. Tag clicks, sort touches and load-more
 * each change the shared keyword, sortType or pageNo and then call loadGoods, whose callback
 * replaces the list on page 1 and appends to it on later pages.
 */
package com.zx.taokesdk.core.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.uis.groupadapter.GroupAdapter;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.activity.TKDetailActivity;
import com.zx.taokesdk.core.adapter.TKSubcatAdapter;
import com.zx.taokesdk.core.adapter.TypeListAdapter;
import com.zx.taokesdk.core.base.TKBaseLazyFragment;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.util.ScreenUtil;
import com.zx.taokesdk.core.util.AppUtil;
import com.zx.taokesdk.core.util.widget.magic.AdsorbentListener;
import com.zx.taokesdk.core.util.widget.magic.BaseRecyclerAdapter;
import com.zx.taokesdk.core.util.widget.magic.ChildRecyclerView;
import com.zx.taokesdk.core.util.widget.magic.ParentRecyclerView;
import com.zx.taokesdk.lib.common.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘客分类主页
 */
public class TkTypeFragment extends TKBaseLazyFragment implements OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener {

    /**
     * Reset to 1 whenever the subcategory or sort changes; loadGoods replaces the list on page 1
     * and appends on any later page.
     */
    private int pageNo = 1;  //页码
    private int pageSize = 20;   //数据条数
    private int sortType = 0;   //排序方式（0，综合；1，价格升序 2：价格降序 ，4：销量排序）
    private String keyword = "";   //关键词
    /**
     * Read from the "bean" argument; when it is null the grid stays empty and loadGoods sends
     * category id "0".
     */
    private TkCatBean category;  //分类


    /**
     * One eighth of barHeight, set in initViews, so barHeight 80 gives 10. It is the sort strip's
     * top margin, and half of it is taken off the pin height.
     */
    private int pinOffset;
    private RelativeLayout stickyContainer;
    /**
     * Height of the sort strip, equal to barHeight.
     */
    private int tabBarHeight;
    private View contentView;
    private RadioGroup sortRadioGroup;
    private RadioButton comprehensiveRadio;
    private RadioButton priceRadio;
    private RadioButton salesRadio;
    private SmartRefreshLayout refreshLayout;

    private TypeListAdapter goodsAdapter;

    /**
     * Every subcategory of the category. Once there are more than 7, visibleSubcats shows either
     * the first 7 plus a toggle or all of them plus a toggle.
     */
    private List<TkSubCatBean> allSubcats = new ArrayList<>();  //子分类

    /**
     * Backing list shared with subcatAdapter, so edits to it followed by notifyDataSetChanged
     * redraw the grid.
     */
    private List<TkSubCatBean> visibleSubcats = new ArrayList<>();  //子分类
    /**
     * Holds what the goods adapter shows; a press on a sort button and a newly chosen tag both
     * clear it.
     */
    private List<TKTaokeBean> goodsList = new ArrayList<>();   //数据源
    private ChildRecyclerView childRecycler;
    private View emptyView;
    /**
     * True while the keyword came from the category name rather than from a subcategory; onSuccess
     * reads it to decide on a retry.
     */
    private boolean usingCatName = false;


    private View headerView;
    private RecyclerView subcatRecycler;
    private TKSubcatAdapter subcatAdapter;

    /**
     * 排序Icon
     */
    private static final int[] sortIconResIds = {
            R.drawable.ic_sort_default,   //0:原始
            R.drawable.ic_sort_up,   //1:升序
            R.drawable.ic_sort_down   //2:降序
    };

    @BindView(R2.id.rv_type_parent)
    ParentRecyclerView mParentRecycler;

    @BindView(R2.id.fl_move)
    FrameLayout moveTop;

    /**
     * Added as a scroll listener on the parent list. It supplies the sort radio group as the
     * pinned view, stickyContainer as its parent, index 1 (the strip's place in viewList) and the
     * screen width.
     */
    private AdsorbentListener adsorbentListener = new AdsorbentListener() {
        @Override
        public int getPinHeight() {
            // With tabBarHeight 80 and pinOffset 10 this gives 80 - 10 / 2 = 75.
            return tabBarHeight - pinOffset / 2;
        }

        @Override
        public ViewGroup getPinParent() {
            return stickyContainer;
        }

        @Override
        public View getPinView() {
            return sortRadioGroup;
        }

        @Override
        public int getPinViewIndex() {
            return 1;
        }

        @Override
        public int getPinWidth() {
            return screenWidth;
        }
    };

    /**
     * Index into visibleSubcats of the selected tag. After a collapse it can point past the
     * shorter list, which onSubcatItemClick checks.
     */
    private int selectedSubcatIndex = 0;
    /**
     * Lets a first tap on tag 0, which starts unselected, still count as a change.
     */
    private boolean firstSelect = true;
    /**
     * Parent list rows in order: subcategory header, sort strip, goods content. The strip has to
     * stay at index 1 to match getPinViewIndex.
     */
    private List<View> viewList;

    public TkTypeFragment() {
        AppUtil.dp2px(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_frag_type;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        viewList = new ArrayList<>();
        pinOffset = barHeight / 8;
        tabBarHeight = barHeight;


        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("position")) {
                arguments.getInt("position", 0);
            }
            // Without this argument category stays null, so no subcategories are shown and
            // initViews makes no first request.
            if (arguments.containsKey("bean")) {
                category = (TkCatBean) arguments.getSerializable("bean");
            }
        }

        // 布局1：子分类选择，headerView
        headerView = getLayoutInflater().inflate(R.layout.tk_header_cat, null);
        viewList.add(headerView);

        // 布局2：综合、销量、价格，stickyContainer
        stickyContainer = new RelativeLayout(getContext());
        viewList.add(stickyContainer);

        // 布局3：商品列表，contentView
        contentView = getLayoutInflater().inflate(R.layout.tk_layout_content, null);
        viewList.add(contentView);


        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        subcatRecycler = headerView.findViewById(R.id.rv_subcat);
        subcatRecycler.setTag(0);
        subcatRecycler.setHasFixedSize(true);
        subcatRecycler.setNestedScrollingEnabled(false);
        // Four tags per row.
        subcatRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter is given visibleSubcats itself, so later edits to that list show after a
        // notify.
        subcatAdapter = new TKSubcatAdapter(R.layout.item_subcat_tag, visibleSubcats);
        subcatAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        subcatAdapter.isFirstOnly(true);
        subcatAdapter.setOnItemChildClickListener(TkTypeFragment.this::onSubcatItemClick);
        subcatAdapter.setEnableLoadMore(false);
        subcatAdapter.setHeaderAndEmpty(false);
        subcatRecycler.setAdapter(subcatAdapter);

        // The strip is tabBarHeight high, pushed down by pinOffset, with its content at the
        // bottom.
        RelativeLayout.LayoutParams stickyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabBarHeight);
        stickyParams.setMargins(0, pinOffset, 0, 0);
        stickyContainer.setLayoutParams(stickyParams);
        stickyContainer.setGravity(Gravity.BOTTOM);
        stickyContainer.setBackgroundColor(getResources().getColor(R.color.white));

        sortRadioGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.item_sort_radio_group, null);
        // The group is as wide as the screen, which is also the pin width that the listener
        // reports.
        sortRadioGroup.setLayoutParams(new RadioGroup.LayoutParams(screenWidth, tabBarHeight));
        comprehensiveRadio = sortRadioGroup.findViewById(R.id.rb_comprehensive);
        comprehensiveRadio.setText("综合");
        comprehensiveRadio.setOnTouchListener(this);
        salesRadio = sortRadioGroup.findViewById(R.id.rb_sales);
        salesRadio.setText("销量");
        salesRadio.setOnTouchListener(this);
        priceRadio = sortRadioGroup.findViewById(R.id.rb_price);
        priceRadio.setText("价格");
        priceRadio.setOnTouchListener(this);
        // The price button's tag holds its sort state: 0 none, 1 ascending, 2 descending. The same
        // value is the index into sortIconResIds.
        priceRadio.setTag(0);
        updateSortIcon(priceRadio, 0);

        double rowCount;
        // The first height estimate subtracts four unit heights on tablets and five on phones.
        if (ScreenUtil.isTablet(getActivity())) {
            rowCount = 4.0;
        } else {
            rowCount = 5.0;
        }

        // 设置布局
        contentView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                (int) (screenHeight - unitHeight * rowCount - tabBarHeight - barHeight + pinOffset)));
        // The rows above only guess the list's height: once it is known, the goods list takes what
        // the list leaves under the sort bar's row, so at the list's end the bar sits at its top.
        mParentRecycler.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: a parent list 1600 high with tabBarHeight 80 and pinOffset 10 gives 1510.
            int fit = bottom - top - tabBarHeight - pinOffset;
            // Comparing first stops the listener from requesting layout again once the height
            // already matches.
            if (contentView.getLayoutParams().height != fit) {
                contentView.getLayoutParams().height = fit;
                // The relayout is posted rather than run inside this callback, because the
                // callback is called during a layout pass.
                v.post(contentView::requestLayout);
            }
        });

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        initEmptyState();
        // Created inside the refresh layout and set as the goods adapter's empty view.
        emptyView = createEmptyView(refreshLayout);
        childRecycler = contentView.findViewById(R.id.rv_children);
        childRecycler.setHasFixedSize(true);
        // Two goods per row.
        childRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        childRecycler.setNestedScrollingEnabled(false);
        childRecycler.setFadingEdgeLength(0);
        childRecycler.setHorizontalFadingEdgeEnabled(false);
        childRecycler.setHorizontalScrollBarEnabled(false);
        childRecycler.setVerticalFadingEdgeEnabled(false);
        childRecycler.setVerticalScrollBarEnabled(false);
        childRecycler.setOverScrollMode(ChildRecyclerView.OVER_SCROLL_NEVER);
        goodsAdapter = new TypeListAdapter(R.layout.goods_item, goodsList);
        goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        goodsAdapter.isFirstOnly(true);
        goodsAdapter.setHeaderAndEmpty(true);
        goodsAdapter.setEmptyView(emptyView);
        // Item child clicks open the detail screen through onItemChildClick.
        goodsAdapter.setOnItemChildClickListener(this);
        childRecycler.setAdapter(goodsAdapter);
        childRecycler.addOnScrollListener(scrollListener);

        //设置刷新加载监听
        refreshLayout.setEnableLoadMore(true);
        // Each load-more calls onLoadMore, which moves on to the next page.
        refreshLayout.setOnLoadMoreListener(this); //刷新加载监听

        // 设置适配器
        GroupAdapter adapter = new BaseRecyclerAdapter(viewList);
        adapter.initGroup(10);

        mParentRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mParentRecycler.setLayoutManager(layoutManager);
        mParentRecycler.setFadingEdgeLength(0);
        mParentRecycler.setHorizontalFadingEdgeEnabled(false);
        mParentRecycler.setHorizontalScrollBarEnabled(false);
        mParentRecycler.setVerticalFadingEdgeEnabled(false);
        mParentRecycler.setVerticalScrollBarEnabled(false);
        mParentRecycler.setOverScrollMode(ChildRecyclerView.OVER_SCROLL_NEVER);
        mParentRecycler.setAdapter(adapter);
        mParentRecycler.setEnableConflict(true);
        mParentRecycler.setEnableParentChain(false);
        mParentRecycler.setEnableChildChain(false);
        // The pin listener follows the parent list's scrolling.
        mParentRecycler.addOnScrollListener(adsorbentListener);

        // 初始化数据
        if (category != null && category.getSubcategories() != null) {
            List<TkSubCatBean> subcategories = category.getSubcategories();
            if (subcategories.size() > 0) {
                allSubcats = subcategories;
                visibleSubcats.clear();
                // Shows at most the first 7 subcategories and adds the expand toggle at index 7
                // only when there are more, so 10 subcategories give 8 tags.
                for (int i = 0; i < 7; i++) {
                    if (i < allSubcats.size()) {
                        visibleSubcats.add(i, allSubcats.get(i));
                    }
                }
                if (allSubcats.size() > 7) {
                    visibleSubcats.add(7, createExpandItem(0));
                }
                // Tag 0 starts unselected even though selectedSubcatIndex is 0; firstSelect then
                // makes a first tap on it select it.
                visibleSubcats.get(selectedSubcatIndex).setSelected(false);
                subcatAdapter.setNewData(visibleSubcats);
                // With no keyword yet, this first request uses the category name.
                loadGoods();
            }
        }
    }

    @OnClick(R2.id.fl_move)
    public void onClick() {
        try {
            childRecycler.smoothScrollToPosition(0);
            mParentRecycler.smoothScrollToPosition(0);
            moveTop.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the toggle tag. Its subcid is i as text, so "0" marks expand, which onSubcatItemClick
     * checks for, while any other i gives the collapse label.
     */
    private TkSubCatBean createExpandItem(int i) {
        TkSubCatBean bean = new TkSubCatBean();
        bean.setSubcid("" + i);
        bean.setSubcname(i == 0 ? "展开" : "折叠");
        bean.setSelected(false);
        bean.setScpic("");
        return bean;
    }

    /**
     * 改变升序/降序ICON
     */
    private void updateSortIcon(RadioButton rb, int position) {
        // position must be 0, 1 or 2, the indices of sortIconResIds.
        Drawable dra = getResources().getDrawable(sortIconResIds[position]);
        // 调整图片的大小
        int iconWidth = barHeight / 4;
        int iconHeight = iconWidth;
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first; barHeight 80 gives a 20 by 20 icon.
        dra.setBounds(0, 0, iconWidth, iconHeight);
        rb.setCompoundDrawablePadding(10); // 设置图片与文字的间隔
        rb.setCompoundDrawables(null, null, dra, null); // 设置图片在文字的右边(参数对应：左上右下，null代表不设置)
    }

    private void onSubcatItemClick(BaseQuickAdapter ad, View vi, int pos) {
        try {
            // With more than 7 subcategories the last visible item is the expand/collapse toggle,
            // so the toggle must stay at the end.
            if (pos == visibleSubcats.size() - 1 && allSubcats.size() > 7) {
                subcatRecycler.setTag(0);
                // Expanding shows every subcategory plus a collapse toggle, so 10 subcategories
                // give 11 tags with the toggle at index 10.
                if (visibleSubcats.get(pos).getSubcid().equals("0")) {
                    visibleSubcats.clear();
                    visibleSubcats.addAll(allSubcats);
                    visibleSubcats.add(createExpandItem(1));
                } else {
                    // A selected tag past index 6 drops out of the collapsed list, so its flag is
                    // cleared first; selectedSubcatIndex keeps its value.
                    if (selectedSubcatIndex >= 7) {
                        visibleSubcats.get(selectedSubcatIndex).setSelected(false);
                    }
                    visibleSubcats.clear();
                    for (int i = 0; i < 7; i++) {
                        if (i < allSubcats.size()) {
                            visibleSubcats.add(i, allSubcats.get(i));
                        }
                    }
                    if (allSubcats.size() > 7) {
                        visibleSubcats.add(7, createExpandItem(0));
                    }
                }
                ad.notifyDataSetChanged();
                // Toggling only reshapes the grid; it neither changes the selection nor requests
                // goods.
                return;
            }
            // A new tag clears the old mark if it is still in range, marks the new tag, empties
            // the goods list and restarts at page 1. Tapping the selected tag again keeps the list
            // and page number and only requests with its name.
            if (firstSelect || selectedSubcatIndex != pos) {
                firstSelect = false;
                if (selectedSubcatIndex < visibleSubcats.size()) {
                    visibleSubcats.get(selectedSubcatIndex).setSelected(false);
                }
                visibleSubcats.get(pos).setSelected(true);
                selectedSubcatIndex = pos;
                ad.notifyDataSetChanged();
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
            }
            // The tapped subcategory's name becomes the search keyword.
            keyword = visibleSubcats.get(pos).getSubcname();
            loadGoods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadGoods() {
        // Category id "0" is sent when there is no category.
        String catId = "0";
        if (category != null) {
            catId = category.getCid();
        }

        // An empty keyword falls back to the category name, when there is a category.
        // usingCatName records that fallback.
        if (TextUtils.isEmpty(keyword) && category != null) {
            keyword = category.getCname();
            usingCatName = true;
        }
        GoodsUtil.requestGoods(pageNo, pageSize, keyword, catId, sortType, new GoodsCallback() {
            @Override
            public void onSuccess(String data) {
                // The response text is parsed as a JSON array of TKHdkGoodsItem and converted to
                // TKTaokeBean entries.
                List<TKTaokeBean> formatData = GoodsUtil.convertGoods(JSON.parseArray(data, TKHdkGoodsItem.class));
                if (formatData.size() > 0) {
                    // When the category-name fallback brings fewer than 4 goods on page 1, the
                    // selected subcategory's name becomes the keyword and a new request is made.
                    // The results already in hand are still shown below.
                    if (usingCatName && pageNo == 1 && formatData.size() < 4) {
                        keyword = visibleSubcats.get(selectedSubcatIndex).getSubcname();
                        subcatAdapter.notifyDataSetChanged();
                        loadGoods();
                        usingCatName = false;
                    }
                    // Page 1 swaps in the new list and hands it to the adapter, so later pages can
                    // addAll to it and notify.
                    if (pageNo == 1) {
                        goodsList = formatData;
                        goodsAdapter.setNewData(goodsList);
                    } else {
                        goodsList.addAll(formatData);
                        goodsAdapter.notifyDataSetChanged();
                    }

                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        // A new page lifts the no-more-data mark an earlier list's end left.
                        refreshLayout.setNoMoreData(false);
                        // Ends the load-more state after 500 ms.
                        refreshLayout.finishLoadMore(500);
                    }
                } else {
                    // An empty page goes through the failure path with no exception.
                    onFailure("-1", null);
                }
            }

            @Override
            public void onFailure(String errMsg, Exception e) {
                // 无数据时以 null 调用
                if (e != null) {
                    e.getMessage();
                }
                // The empty view appears only when nothing is listed; a failure on a later page
                // keeps the goods already shown.
                if (goodsList == null || goodsList.size() <= 0) {
                    showEmptyView("", 0, 1);
                }
                if (refreshLayout != null) {
                    // Ends loading after 500 ms and marks that there is no more data, which stops
                    // further load-more until a later success clears the mark.
                    refreshLayout.finishLoadMore(500, true, true);
                }

            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View vi, int pos) {
        // pos indexes goodsList directly. The detail screen gets the goods id, fcode and shop type
        // as extras.
        if (goodsList != null) {
            TKTaokeBean goodsItem = goodsList.get(pos);
            if (goodsItem != null) {
                Intent intent = new Intent(getActivity(), TKDetailActivity.class);
                intent.putExtra("sid", goodsItem.getGoods_id());
                intent.putExtra("fcode", goodsItem.getFcode());
                intent.putExtra("shop_type", goodsItem.getShop_type());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, so the result is appended.
        pageNo++;
        loadGoods();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press clears the goods and restarts at page 1; the release picks the sort and requests
        // again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.pageNo = 1;
                if (this.goodsList != null) {
                    this.goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The touched button is checked directly, so the checked id read back is the
                // touched one.
                this.sortRadioGroup.check(v.getId());
                int checkedRadioId = this.sortRadioGroup.getCheckedRadioButtonId();
                if (checkedRadioId == R.id.rb_price) { //价格
                    int curState = (Integer) priceRadio.getTag();
                    // Price taps cycle 0 to 1, then 1 to 2, then 2 back to 1, so three taps give
                    // ascending, descending, ascending.
                    switch (curState) {
                        case 0: // 默认 → 升序
                            this.sortType = 1;
                            priceRadio.setTag(1);
                            updateSortIcon(priceRadio, 1);
                            break;
                        case 1: // 升序 → 降序
                            this.sortType = 2;
                            priceRadio.setTag(2);
                            updateSortIcon(priceRadio, 2);
                            break;
                        case 2: // 降序 → 升序
                            this.sortType = 1;
                            priceRadio.setTag(1);
                            updateSortIcon(priceRadio, 1);
                            break;
                    }
                } else {
                    // Choosing another sort resets the price button to state 0 and its neutral
                    // icon.
                    this.priceRadio.setTag(0);
                    this.updateSortIcon(priceRadio, 0);
                    if (checkedRadioId == R.id.rb_comprehensive) { //综合
                        sortType = 0;
                    } else if (checkedRadioId == R.id.rb_sales) { //销量
                        sortType = 4;
                    }
                }
                loadGoods();
                break;
            }
        }
        // Returning false leaves the touch to the button's own handling.
        return false;
    }
}
