/*
 * Runs a product search screen. A keyword is typed into the search bar or picked from the hot,
 * history or suggestion lists, sent as a signed JSON POST, and the results appear in a two-column
 * grid that loads more pages on demand. While the field has focus, edits fetch keyword suggestions
 * into an overlay list, spaced out by the time of the last reply. Each new search is stored in a
 * local SQLite table, which is read back newest first as history tags when the views are built.
 * The fields keyword, pageNum, pageSize and sortType hold the query: doSearch and the sort buttons
 * reset them, onLoadMore advances pageNum, and requestGoods reads them to build each request and,
 * in its callback, to decide whether to replace or append results.
 */
package com.zx.taokesdk.core.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zx.taokesdk.R;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.lib.common.GoodsUtil;
import com.zx.taokesdk.lib.db.SearchDbHelper;
import com.zx.taokesdk.core.adapter.TKShopDataAdapter;
import com.zx.taokesdk.core.adapter.TKSrchAssocAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the search field's focus, editor-action and text listener, the goods
 * list's load-more listener and the child-click listener for goods items.
 */
public class TKSearchActivity extends TKBaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.cancel_iv)
    ImageView mBack;
    @BindView(R.id.cancel_et)
    EditText mEditText;
    @BindView(R.id.goods_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_btn)
    TextView mBtn;
    @BindView(R.id.hot_tag)
    TagFlowLayout hotTagFlowLayout;
    @BindView(R.id.move_top_layout)
    FrameLayout moveTop;
    @BindView(R.id.sort_group)
    RadioGroup sortGroup;
    @BindView(R.id.sort_nums)
    RadioButton sortSales;
    @BindView(R.id.sort_prices)
    RadioButton sortPrice;
    @BindView(R.id.srch_bar_layout)
    LinearLayout mSrchBarLayout;
    @BindView(R.id.srch_icon)
    ImageView mSrchIcon;
    @BindView(R.id.tag_layout)
    ScrollView tagLayout;
    @BindView(R.id.assoc_layout)
    FrameLayout assoLayout;
    @BindView(R.id.assoc_recycler_view)
    RecyclerView assoRecyclerView;
    @BindView(R.id.search_data_layout)
    FrameLayout dataLayout;
    @BindView(R.id.clean_his)
    ImageView histClean;
    @BindView(R.id.his_tag)
    TagFlowLayout hisTagFlowLayout;
    /**
     * Both tag adapters wrap the hotWords and hisWords lists directly, so refreshing a tag cloud
     * means changing that list and then calling notifyDataChanged.
     */
    KeywordTagAdapter hotAdapter;
    private KeywordTagAdapter hisAdapter;
    private InputMethodManager inputMethodManager;
    private List<TKTaokeBean> goodsList;
    private TKShopDataAdapter shopAdapter;
    private SQLiteDatabase database;
    private TKSrchAssocAdapter assocAdapter;
    private SearchDbHelper dbHelper;
    private View emptyView;
    List<String> hotWords = new ArrayList<>();
    private List<String> hisWords = new ArrayList<>();
    private List<String> assocWords = new ArrayList<>();
    /**
     * Indexed by a sort button's state, which is also kept in the button's tag: 0 is the neutral
     * icon, 1 and 2 the two directional ones.
     */
    private static final int[] sortIconIds = new int[]{R.drawable.cg_trend_default, R.drawable.cg_trend_down, R.drawable.cg_trend_up};
    /**
     * Last keyword actually searched; doSearch compares the field against it, so submitting the
     * same text again sends no request.
     */
    private String keyword = "";
    /**
     * Page of results, starting at 1; a new search or a sort tap resets it to 1, and onLoadMore
     * increments it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Sort code sent to the server: 4 is the default and the sales button's state 2, and 7 is its
     * state 1; the price button sends 2 in state 2 and 1 in state 1.
     */
    private int sortType = 4;
    private TagFlowLayout.OnTagClickListener hotTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Focus is cleared before setText so that afterTextChanged, which requires focus, does
            // not fire a suggestion request for the chosen word.
            TKSearchActivity.this.mEditText.clearFocus();
            TKSearchActivity.this.mEditText.setText(TKSearchActivity.this.hotWords.get(position));
            TKSearchActivity.this.mEditText.setSelection(TKSearchActivity.this.mEditText.getText().length());
            TKSearchActivity.this.doSearch();
            return false;
        }
    };
    private TagFlowLayout.OnTagClickListener hisTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Same flow as a hot tag, reading the word from the history list instead.
            TKSearchActivity.this.mEditText.clearFocus();
            TKSearchActivity.this.mEditText.setText(TKSearchActivity.this.hisWords.get(position));
            TKSearchActivity.this.mEditText.setSelection(TKSearchActivity.this.mEditText.getText().length());
            TKSearchActivity.this.doSearch();
            return false;
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener assocItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // hideAssoc also clears focus, which keeps the setText below from starting another
            // suggestion request.
            TKSearchActivity.this.hideAssoc();
            TKSearchActivity.this.mEditText.setText(TKSearchActivity.this.assocWords.get(position));
            TKSearchActivity.this.mEditText.setSelection(TKSearchActivity.this.mEditText.getText().length());
            TKSearchActivity.this.doSearch();
        }
    };

    /**
     * True while the suggestion overlay is shown; onFocusChange skips a fresh request while it is
     * set.
     */
    private boolean assocShown = false;

    /**
     * Time in ms of the last suggestion reply; the starting value 0 lets the first edit through
     * the 1.5 s check.
     */
    private long lastAssocTime = 0;

    /**
     * Renders each keyword through createTagView; the item is cast to String, so the backing list
     * must hold only strings.
     */
    class KeywordTagAdapter extends TagAdapter {
        public KeywordTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            return TKSearchActivity.this.createTagView((String) o);
        }
    }

    /**
     * Fetches suggestions with a signed GET; the signature covers type, timestamp and keyWords,
     * the same three values sent beside it.
     */
    private void requestAssoc(String keyWords) {
        GoodsCallback callback = new GoodsCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty reply leaves the previous suggestions and the overlay as they were;
                    // only a non-empty array replaces assocWords and shows the overlay.
                    if (jsonArray.length() > 0) {
                        TKSearchActivity.this.assocWords.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            if (jobj != null && jobj.has("")) {
                                TKSearchActivity.this.assocWords.add(jobj.getString(""));
                            }
                        }
                        TKSearchActivity.this.showAssoc();
                        TKSearchActivity.this.assocAdapter.notifyDataSetChanged();
                    }
                    // Set on success and on failure alike, so the 1.5 s gap in afterTextChanged
                    // counts from the last reply, not the last request.
                    TKSearchActivity.this.lastAssocTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errCode, Exception e) {
                if (e != null) {
                    e.getMessage();
                }
                TKSearchActivity.this.lastAssocTime = System.currentTimeMillis();
            }
        };
        String type = 2 + "";
        String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("timestamp", timestamp);
        map.put("keyWords", keyWords);
        String signature = CommonUtil.sign(map);
        OkHttpUtils.get().url("https://api.shop-service.example/v1/search_word").addParams("sign", signature).addParams("type", type).addParams("timestamp", timestamp).addParams("keyWords", keyWords).build().execute(callback);
    }

    /**
     * Builds a one-line pill label at most 18 ems wide; longer keywords are cut with an ellipsis
     * at the end.
     */
    TextView createTagView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(12.0f);
        tv.setMaxEms(18);
        tv.setSingleLine(true);
        tv.setSingleLine();
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.tag_text));
        tv.setBackgroundResource(R.drawable.bg_48dp_stroke_aaaaaa);
        tv.setForeground(getResources().getDrawable(R.drawable.ripple));
        return tv;
    }

    /**
     * Acts only when the overlay is GONE, so a repeat call while it is visible neither restarts
     * the fade nor touches assocShown.
     */
    void showAssoc() {
        if (this.assoLayout.getVisibility() == View.GONE) {
            this.assoLayout.animate().alpha(1.0f).setDuration(500);
            this.assoLayout.setVisibility(View.VISIBLE);
            this.assocShown = true;
        }
    }

    /**
     * Requests one page for the current query. The query fields are copied into locals when the
     * request is built, but the callback reads this.pageNum when the reply arrives to choose
     * between replacing and appending.
     */
    private void requestGoods() {
        showLoading("", 1);
        String keyword = this.keyword;
        int pageNum = this.pageNum;
        int pageSize = this.pageSize;
        int sortType = this.sortType;
        GoodsCallback callback = new GoodsCallback() {
            @Override
            public void onSuccess(String response) {
                List<TKTaokeBean> hasParsedList = GoodsUtil.convertGoods(JSON.parseArray(response, TKHdkGoodsItem.class));
                // An empty page counts as a failure: for example, if page 3 returns nothing, pages
                // 1 and 2 stay on screen and load-more is switched off.
                if (hasParsedList.size() <= 0) {
                    onFailure("-1", null);
                    return;
                }
                // Page 1 replaces the list outright; goodsList then refers to the list handed to
                // the adapter, and later pages append to it before notifying the adapter.
                if (TKSearchActivity.this.pageNum == 1) {
                    TKSearchActivity.this.goodsList = hasParsedList;
                    TKSearchActivity.this.shopAdapter.setNewData(TKSearchActivity.this.goodsList);
                } else {
                    TKSearchActivity.this.goodsList.addAll(hasParsedList);
                    TKSearchActivity.this.shopAdapter.notifyDataSetChanged();
                    // Ends the load-more spinner after a 1000 ms delay; onLoadMore always advances
                    // pageNum first, so page 1 never arrives from a load-more.
                    TKSearchActivity.this.mRefreshLayout.finishLoadMore(1000);
                }
                TKSearchActivity.this.mRefreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onFailure(String errCode, Exception e) {
                if (e != null) {
                    e.getMessage();
                }
                // The empty state appears only when nothing is listed yet; on a later page the
                // items stay and only load-more is switched off, until a successful page turns it
                // back on.
                if (TKSearchActivity.this.goodsList == null || TKSearchActivity.this.goodsList.size() <= 0) {
                    TKSearchActivity.this.showEmpty("没有查询到相应商品", 0, 1);
                }
                TKSearchActivity.this.mRefreshLayout.finishLoadMore(0);
                TKSearchActivity.this.mRefreshLayout.setEnableLoadMore(false);
                TKSearchActivity.this.toggleKeyboard(false);
            }
        };
        // The signature covers only the map built below; pageNum and pageSize are sent in the body
        // but are not part of it.
        String nonce = CommonUtil.getNonce();
        String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = new HashMap<>();
        map.put("", 0 + "");
        map.put("keyword", keyword);
        map.put("nonce", nonce);
        map.put("sort", "" + sortType);
        map.put("timestamp", timestamp);
        String signature = CommonUtil.sign(map);
        JSONObject signObj = new JSONObject();
        // The body repeats the signed values, but sort, pageNum and pageSize go in as numbers,
        // while the signed map holds them as strings.
        try {
            signObj.put("", 0);
            signObj.put("keyword", keyword);
            signObj.put("nonce", nonce);
            signObj.put("pageNum", pageNum);
            signObj.put("pageSize", pageSize);
            signObj.put("sign", signature);
            signObj.put("sort", sortType);
            signObj.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url("https://api.shop-service.example/v1/keyword_goods_list").content(signObj.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Places the icon on the right at a square of statusBarHeight / 4 pixels, for example 15 by 15
     * when statusBarHeight is 60; setCompoundDrawables draws with the drawable's bounds, so
     * setBounds must come first.
     */
    private void setSortIcon(RadioButton button, int iconIndex) {
        Drawable drawable = getResources().getDrawable(sortIconIds[iconIndex]);
        int size = statusBarHeight / 4;
        drawable.setBounds(0, 0, size, size);
        button.setCompoundDrawablePadding(10);
        button.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Looks up the input method manager on first use and keeps it for later calls; hiding goes
     * through the field's window token.
     */
    private void toggleKeyboard(boolean show) {
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        }
        if (show) {
            this.inputMethodManager.showSoftInput(this.mEditText, InputMethodManager.SHOW_FORCED);
        } else {
            this.inputMethodManager.hideSoftInputFromWindow(this.mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Unlike showAssoc, it resets assocShown and clears focus even when the overlay is already
     * hidden, so callers can use it just to take focus off the field.
     */
    private void hideAssoc() {
        if (this.assoLayout.getVisibility() == View.VISIBLE) {
            this.assoLayout.animate().alpha(0.0f).setDuration(500);
            this.assoLayout.setVisibility(View.GONE);
        }
        this.assocShown = false;
        this.mEditText.clearFocus();
    }

    /**
     * Searches the field's text only when it is not blank and differs from the last keyword; input
     * of spaces only, such as "   ", gets the prompt toast, and the same keyword twice in a row
     * does nothing.
     */
    private void doSearch() {
        String keyWords = this.mEditText.getText().toString();
        if (TextUtils.isEmpty(keyWords) || TextUtils.isEmpty(keyWords.replace(" ", ""))) {
            CommonUtil.showToast("请输入要搜索的商品名称");
        } else if (!this.keyword.equals(keyWords)) {
            this.keyword = keyWords;
            this.pageNum = 1;
            // A new keyword starts again at page 1 with the default sort code 4.
            this.sortType = 4;
            this.mEditText.clearFocus();
            toggleKeyboard(false);
            if (this.goodsList != null) {
                this.goodsList.clear();
            }
            if (this.shopAdapter != null) {
                this.shopAdapter.setNewData(null);
            }
            // Swaps the tag panel for the results panel before the request goes out.
            this.dataLayout.setVisibility(View.VISIBLE);
            this.tagLayout.setVisibility(View.GONE);
            requestGoods();
            // Move the keyword to the top of the search history
            this.database.delete("search", "words=?", new String[]{this.keyword});
            // Inserting after the delete gives the row a new, higher _id, and initViews orders
            // history by _id descending, so this keyword is listed first.
            ContentValues values = new ContentValues();
            values.put("words", this.keyword);
            this.database.insert("search", null, values);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_search;
    }

    @Override
    protected void initView() {
    }

    /**
     * Example: a reply stored at 10,000 ms blocks an edit at 11,000 ms (a gap of 1,000) and lets
     * one at 11,600 ms through (a gap of 1,600); edits made without focus, such as a tag's
     * setText, never send a request.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Request suggestions at most once per 1.5 s after the last reply
        if (!TextUtils.isEmpty(s.toString()) && this.mEditText.hasFocus() && System.currentTimeMillis() - this.lastAssocTime > 1500) {
            requestAssoc(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        // Opens the history database file tk_search.db at version 1; initViews queries
        // this.database, so it must be open before the views are set up.
        this.dbHelper = new SearchDbHelper(this, "tk_search.db", null, 1);
        this.database = this.dbHelper.getWritableDatabase();
    }

    @Override
    protected void initViews() {
        // All sizes scale with statusBarHeight in pixels. With 60, backW is 7 and backH is 36, so
        // the back icon is 36 by 36 with margins of 14 and 7, the search button is 72 by 36, the
        // search icon is 20 square and the field is 48 high.
        int backW = statusBarHeight / 8;
        int backH = (3 * statusBarHeight) / 5;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(backH, backH);
        lp.setMargins(backW * 2, backW, backW * 2, backW);
        this.mBack.setLayoutParams(lp);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.srch_bar_bg));
        shape.setCornerRadius(backH);
        this.mSrchBarLayout.setBackground(shape);
        int iconW = statusBarHeight / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconW, iconW);
        layoutParams.setMargins(0, 5, 15, 5);
        this.mSrchIcon.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (statusBarHeight * 0.8d));
        this.mEditText.setLayoutParams(lp3);
        // The activity itself receives focus, IME-action and text-change events from the field.
        this.mEditText.setOnFocusChangeListener(this);
        this.mEditText.setOnEditorActionListener(this);
        this.mEditText.addTextChangedListener(this);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(2 * backH, backH);
        lp4.setMargins(backW * 2, backW, backW, backW);
        this.mBtn.setLayoutParams(lp4);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setCornerRadius(backH);
        shape2.setColor(getResources().getColor(R.color.btn_search));
        this.mBtn.setBackground(shape2);
        this.hotAdapter = new KeywordTagAdapter(this.hotWords);
        this.hotTagFlowLayout.setAdapter(this.hotAdapter);
        this.hotTagFlowLayout.setOnTagClickListener(this.hotTagClickListener);
        // Hot words load asynchronously as page 1 of 18 items, and HotWordsCallback handles the
        // reply. The signed map holds the page values as strings, while the body sends them as
        // numbers.
        HotWordsCallback callback = new HotWordsCallback(this);
        String nonce = CommonUtil.getNonce();
        String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        int hotPageSize = 18;
        int hotPageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", hotPageSize + "");
        map.put("pageNum", hotPageNum + "");
        map.put("nonce", nonce);
        map.put("timestamp", timestamp);
        String sign = CommonUtil.sign(map);
        JSONObject signObj = new JSONObject();
        try {
            signObj.put("nonce", nonce);
            signObj.put("pageNum", hotPageNum);
            signObj.put("pageSize", hotPageSize);
            signObj.put("sign", sign);
            signObj.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url("https://api.shop-service.example/v1/hot_word").content(signObj.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        this.hisAdapter = new KeywordTagAdapter(this.hisWords);
        this.hisTagFlowLayout.setAdapter(this.hisAdapter);
        this.hisTagFlowLayout.setOnTagClickListener(this.hisTagClickListener);
        int cleanW = statusBarHeight / 2;
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(cleanW, cleanW);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        this.histClean.setLayoutParams(lp2);
        // Rows come back newest first; the history list is replaced only when at least one row
        // exists, so an empty table leaves it as it was.
        Cursor cursor = this.database.rawQuery("select * from search order by _id desc", null);
        List<String> savedWords = new ArrayList<>();
        while (cursor.moveToNext()) {
            savedWords.add(cursor.getString(cursor.getColumnIndex("words")));
        }
        cursor.close();
        if (savedWords.size() > 0) {
            this.hisWords.clear();
            this.hisWords.addAll(savedWords);
            this.hisAdapter.notifyDataChanged();
        }
        this.assoLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.assoRecyclerView.setHasFixedSize(true);
        this.assoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.assocAdapter = new TKSrchAssocAdapter(R.layout.tk_item_search_assoc, this.assocWords);
        this.assocAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        this.assocAdapter.isFirstOnly(true);
        // Suggestions never page; the list shows only what one reply returned.
        this.assocAdapter.setEnableLoadMore(false);
        this.assocAdapter.disableLoadMoreIfNotFullPage(this.assoRecyclerView);
        this.assocAdapter.setOnItemChildClickListener(this.assocItemClickListener);
        this.assocAdapter.setHeaderAndEmpty(false);
        this.assoRecyclerView.setAdapter(this.assocAdapter);
        // Load-more starts enabled; requestGoods turns it off after a failed or empty page and
        // back on after a successful one.
        this.mRefreshLayout.setEnableLoadMore(true);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        this.emptyView = createStatusView(this.mRefreshLayout);
        layoutBackTop();
        // With statusBarHeight 60, each sort button is 48 px high with 30 px side margins.
        int radioBtnH = (statusBarHeight * 4) / 5;
        RadioGroup.LayoutParams lp5 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, radioBtnH);
        int mgr = statusBarHeight / 2;
        lp5.setMargins(mgr, 0, mgr, 0);
        this.sortSales.setLayoutParams(lp5);
        this.sortSales.setText("销量");
        // The starting tags match the default sortType 4: sales in state 2, price in state 0, with
        // matching icons.
        this.sortSales.setTag(2);
        setSortIcon(this.sortSales, 2);
        this.sortPrice.setLayoutParams(lp5);
        this.sortPrice.setText("价格");
        this.sortPrice.setTag(0);
        setSortIcon(this.sortPrice, 0);
        // goodsList is still null here; the first successful page supplies the list through
        // setNewData.
        this.shopAdapter = new TKShopDataAdapter(R.layout.tk_item_shop_goods, this.goodsList);
        this.shopAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        this.shopAdapter.isFirstOnly(true);
        this.shopAdapter.setOnItemChildClickListener(this);
        this.shopAdapter.disableLoadMoreIfNotFullPage(this.mRecyclerView);
        this.shopAdapter.setEnableLoadMore(false);
        this.shopAdapter.setHeaderAndEmpty(true);
        this.shopAdapter.setEmptyView(this.emptyView);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRecyclerView.addOnScrollListener(this.scrollListener);
        this.mRecyclerView.setAdapter(this.shopAdapter);
    }

    /**
     * The search button and the overlay background both hide suggestions and fall through to
     * doSearch. The search button returns early on an empty field, and doSearch also rejects text
     * made only of spaces.
     */
    @OnClick({R.id.cancel_iv, R.id.search_btn, R.id.clean_his, R.id.assoc_layout, R.id.move_top_layout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_btn) {
            hideAssoc();
            if (this.mEditText.getText().length() <= 0) {
                return;
            }
        } else if (id == R.id.cancel_iv) {
            finish();
            return;
        } else if (id != R.id.assoc_layout) {
            if (id == R.id.clean_his) {
                if (this.database != null) {
                    // A null where clause deletes every row, so history is wiped on disk as well
                    // as on screen.
                    this.database.delete("search", null, null);
                }
                if (this.hisWords != null) {
                    this.hisWords.clear();
                }
                if (this.hisAdapter != null) {
                    this.hisAdapter.notifyDataChanged();
                    return;
                }
                return;
            } else if (id != R.id.move_top_layout) {
                return;
            } else {
                // Jumps to position 100 first, so the smooth scroll to the top starts from there.
                this.mRecyclerView.scrollToPosition(100);
                this.mRecyclerView.smoothScrollToPosition(0);
                hideBackTop();
                return;
            }
        } else {
            hideAssoc();
        }
        doSearch();
    }

    /**
     * Closes the database helper and the handle opened in initMetrics once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
        if (this.database != null) {
            this.database.close();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a search; returning false leaves the event to the
        // default IME handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Gaining focus with text already in the field requests suggestions at once, without the
        // 1.5 s check, unless the overlay is already open.
        if (focused && !this.assocShown) {
            String keyWords = this.mEditText.getText().toString();
            if (!TextUtils.isEmpty(keyWords)) {
                requestAssoc(keyWords);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes goodsList, which after the first page is the adapter's own data list,
        // so the tapped item and the list entry match.
        TKTaokeBean data = this.goodsList.get(position);
        if (data != null) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", data.getGoods_id());
            intent.putExtra("fcode", data.getFcode());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // pageNum advances before the request and is not rolled back if that page comes back
        // empty.
        this.pageNum++;
        requestGoods();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * On ACTION_DOWN only the page and the list are reset; the sort change and the new request
     * wait for ACTION_UP. Both paths return false, so the radio button's own touch handling still
     * runs.
     */
    @OnTouch({R.id.sort_nums, R.id.sort_prices})
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        Integer zeroTag = Integer.valueOf(0);
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                int viewId = view.getId();
                this.sortGroup.check(viewId);
                Integer viewTag = (Integer) view.getTag();
                int trend = viewTag.intValue();
                // A button in state 2 switches to 1, any other state switches to 2
                int newTrend = 2;
                if (!(trend == 0 || trend == 1 || trend != 2)) {
                    newTrend = 1;
                }
                if (viewId == R.id.sort_nums) {
                    this.sortSales.setTag(newTrend);
                    setSortIcon(this.sortSales, newTrend);
                    // The other button drops back to state 0 and its neutral icon, so at most one
                    // button shows a direction.
                    this.sortPrice.setTag(zeroTag);
                    setSortIcon(this.sortPrice, 0);
                    this.sortType = newTrend == 1 ? 7 : 4;
                } else if (viewId == R.id.sort_prices) {
                    this.sortPrice.setTag(newTrend);
                    setSortIcon(this.sortPrice, newTrend);
                    this.sortSales.setTag(zeroTag);
                    setSortIcon(this.sortSales, 0);
                    if (newTrend == 1) {
                        this.sortType = 1;
                    } else {
                        this.sortType = 2;
                    }
                }
                // Clears the shown items before the request, so results under the old sort do not
                // stay on screen while the new page loads.
                if (this.shopAdapter != null) {
                    this.shopAdapter.setNewData(null);
                }
                showLoading("", 1);
                requestGoods();
            }
            return false;
        }
        this.pageNum = 1;
        if (this.goodsList != null) {
            this.goodsList.clear();
        }
        return false;
    }

    /**
     * Gives the base activity the button that scrolls the grid back to the top.
     */
    @Override
    protected View getBackTopView() {
        return this.moveTop;
    }
}
