/*
 * Shows the detail page for one goods item. It reads a goods id, a rebate amount or a full bean
 * from the launching Intent, fetches the detail over HTTP when no usable bean arrived, and then
 * fills a header of banner, price, coupon, video and shop views in renderDetail. Below that
 * header, a two-column grid pages in similar goods through loadSameGoods, and SmartRefreshLayout's
 * load-more bumps pageNum for each further page. Setup needs initMetrics, then initViews, then
 * initView, because each reads fields the one before sets: first statusHelper, then headerView,
 * recommendLayout, emptyView and bottomHeight. The running scroll offset drives the header fade,
 * the title tabs and the back-to-top button, and taps on the coupon card, pLayout and
 * bottom_btn_layout all end in convertGoods.
 */
package com.zx.taokesdk.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.adapter.TKDetailDouYinAdapter;
import com.zx.taokesdk.core.adapter.TKDetailSameAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKDetailBean;
import com.zx.taokesdk.core.bean.TKDouYinVideoBean;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.util.AbstractImageLoader;
import com.zx.taokesdk.core.util.PageStateHelper;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.lib.common.GoodsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves in four roles: click listener for couponLayout and douYinLayout, child-click
 * listener for the similar-goods grid, page listener for the banner, and load-more listener for
 * mRefreshLayout.
 */
public class TKDetailActivity extends TKBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener, OnLoadMoreListener {

    @BindView(R2.id.mBack)
    ImageView mBack;

    @BindView(R2.id.mBackb)
    ImageView mBackb;

    private View headerView;

    @BindView(R2.id.head_layout)
    LinearLayout mHeadLayout;

    @BindView(R2.id.mCollect)
    TextView mCollect;

    /**
     * Set from the "bean" extra in initMetrics or before renderDetail runs; renderDetail
     * dereferences it throughout without a null check, so it must be non-null by then.
     */
    TKDetailBean detailBean;

    @BindView(R2.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.bottom_layout)
    FrameLayout mBottomLayout;

    @BindView(R2.id.mLoadingLayout)
    FrameLayout mLoadingLayout;


    private RelativeLayout bannerContainer;// 轮播和返回按钮容器
    private Banner banner;// 轮播
    private TextView pageIndicator;// 图片序号指示
    private LinearLayout infoLayout;// 标题价格 信息容器
    private TextView originalPriceText; // 原价文字
    private TextView specialText; // 降价文字
    private TextView reservePriceText; // 划线价格文字
    private TextView titleText; // 标题文字
    private TextView shippingText; // 快递文字
    private TextView locationText; // 地区文字
    private LinearLayout shopCard;
    private TextView mainPrice; // 优惠后价格
    private TextView discountText; // 折扣文字
    private TextView salesText; // 月销量文字
    private RelativeLayout rebateLayout; // 返利布局
    private TextView rebateText; // 返利文字
    private RelativeLayout couponLayout; // 优惠卷布局
    private TextView couponAmount;// 优惠券金额
    private TextView couponTime;// 有效时间
    private TextView couponLabel;// 优惠券按钮文字
    private LinearLayout douYinLayout;// 抖音信息容器
    private TextView douYinArrow; // 抖音箭头
    private RecyclerView douYinRecycler;// 抖音视频列表
    private RelativeLayout shopContainer;// 店铺信息整体布局
    private SimpleDraweeView shopLogo;// 店铺logo
    private TextView shopName;// 店铺名称
    private TextView shopLevelText;// 店铺等级
    private LinearLayout shopScoreLayout;// 店铺评分容器
    private TextView dsrScore;// 宝贝描述
    private TextView shipScore;// 卖家服务
    private TextView serviceScore;// 物流服务
    private RelativeLayout recommendLayout;// 相似商品的容器
    private View emptyView;

    private TKDetailSameAdapter sameAdapter;

    private PageStateHelper statusHelper;

    /**
     * Running total of RecyclerView dy in pixels, never reset in this class; divided by 4 it
     * becomes the header alpha, and it also picks the title tab and the back-to-top visibility.
     */
    private int scrollOffset;

    /**
     * Goods id sent by every request here; when empty, initView cannot fetch and only shows a
     * toast.
     */
    private String itemId = "";

    /**
     * Rebate from the "fcode" extra; renderDetail passes it through CommonUtil.toPrice and shows
     * the rebate UI only when that result is above 0.
     */
    private int rebateFee = 0;

    @BindView(R2.id.bottom_btn_layout)
    LinearLayout btmBtnLayout;

    @BindView(R2.id.bottom_cop_text)
    TextView btmBtmCop;

    //券后价格
    @BindView(R2.id.mPriceWithoutCop)
    TextView mPriceWithoutCop;


    @BindView(R2.id.pLayout)
    LinearLayout pLayout;
    @BindView(R2.id.ph_view)
    View phView;
    @BindView(R2.id.spLayout)
    LinearLayout spLayout;

    /**
     * Banner sources; renderDetail replaces the list with the bean's images, and onPageScrolled
     * reads its size for the "n/total" label.
     */
    private List<String> imageUrls = new ArrayList<>();

    private List<TKDouYinVideoBean> douYinVideos;

    private List<TKSameBean> sameList;

    /**
     * pageNum starts at 1 for the first similar-goods request, and onLoadMore increments it before
     * each further request; pageSize goes out unchanged as 30.
     */
    private int pageNum = 1, pageSize = 30;

    // 为 false 时加载失败后关闭页面
    boolean keepPageOnError = true;

    @BindView(R2.id.mTitlea)
    RadioButton mTitlea;
    @BindView(R2.id.mTitleb)
    RadioButton mTitleb;
    @BindView(R2.id.mTitlec)
    RadioButton mTitlec;

    @BindView(R2.id.moveTop)
    FrameLayout moveTop;

    private TKDetailDouYinAdapter douYinAdapter;

    /*
    底部控件
     */
    @BindView(R2.id.mLoadingView)
    SpinKitView mLoadingView;
    //分享
    @BindView(R2.id.mShare)
    TextView mShare;
    @BindView(R2.id.mShHint)
    TextView mShHint;
    @BindView(R2.id.mPrice)
    TextView mPrice;
    @BindView(R2.id.mPHint)
    TextView mPHint;

    /**
     * Height of the bottom bar, 1.1 times statusBarHeight, set in initViews; initView reuses it as
     * the refresh layout's bottom margin so the grid ends above the bar.
     */
    private int bottomHeight;

    /**
     * Shows the loading overlay, then builds itemId, relationId (the fixed adId), userId, a nonce
     * and a "yyyy-MM-dd HH:mm:ss" timestamp, signs that map with CommonUtil.sign, and POSTs the
     * same fields plus "sign" as a JSON body; the response goes to a ConvertCallback holding this
     * activity.
     */
    final void convertGoods() {
        final String adId = "123456789";
        setLoading(true);
        String goodsId = itemId;
        if (!TextUtils.isEmpty(goodsId)) {
            ConvertCallback callback = new ConvertCallback(this);
            String nonce = CommonUtil.getNonce();
            String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
            String userId = TaoKeUtil.getUserId();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("itemId", "" + goodsId);
            paramMap.put("relationId", adId);
            paramMap.put("userId", userId);
            paramMap.put("nonce", nonce);
            paramMap.put("timestamp", timestamp);
            String sign = CommonUtil.sign(paramMap);
            // The JSON body carries exactly the five signed values plus the signature; a
            // JSONException is only logged, and the request is sent with whatever fields were put.
            JSONObject jo = new JSONObject();
            try {
                jo.put("itemId", goodsId);
                jo.put("nonce", nonce);
                jo.put("relationId", adId);
                jo.put("sign", sign);
                jo.put("timestamp", timestamp);
                jo.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OkHttpUtils
                    .postString()
                    .url("https://api.goods-service.example/v1/goods_convert")
                    .content(jo.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(callback);
        }
    }

    /**
     * Opens TKDouYinVideoActivity with the bean's whole video list serialized by fastjson under
     * "data" and the tapped index under "position".
     */
    BaseQuickAdapter.OnItemChildClickListener douYinItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(TKDetailActivity.this, TKDouYinVideoActivity.class);
            intent.putExtra("data", JSON.toJSONString(detailBean.getDouYinData()));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };

    /**
     * Expects each banner page view to be a SimpleDraweeView and loads path.toString() as its URI;
     * any other view type makes the cast throw.
     */
    private class BannerImageLoader extends AbstractImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            draweeView.setImageURI(path.toString());
        }
    }

    /**
     * Copies pageNum and pageSize at call time and sends them in a signed JSON POST. The signature
     * covers only itemid, nonce and timestamp, while the body also carries the two paging values.
     */
    private void loadSameGoods() {
        int pageNum = this.pageNum;
        int pageSize = this.pageSize;
        String goodsId = itemId;

        GoodsCallback callback = new GoodsCallback() {
            @Override
            public void onSuccess(String jsonData) {
                List<TKSameBean> list = null;

                // A parse or conversion error is handed to onFailure with code "-1" and the method
                // returns, so list is non-null after this block.
                try {
                    //将获取的json数据转化为javabean
                    List<TKHdkGoodsItem> goodsItems = JSON.parseArray(jsonData, TKHdkGoodsItem.class);
                    list = GoodsUtil.toSameBeans(goodsItems);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure("-1", e);
                    return;
                }

                try {
                    // An empty page is treated as a failure, and onFailure then turns it into
                    // either no-more-data or the empty view.
                    if (list.size() > 0) {
                        //是第一页就重新加载一次
                        if (TKDetailActivity.this.pageNum == 1) {
                            // Page 1 replaces the whole list, and later pages append and redraw;
                            // the check reads the field pageNum when the response arrives, not the
                            // copy that went into the request.
                            sameList = list;
                            sameAdapter.setNewData(sameList);
                        } else {
                            sameList.addAll(list);
                            sameAdapter.notifyDataSetChanged();
                        }

                        // Load-more stays off from initView until the first non-empty page
                        // arrives, and is enabled here; finishLoadMore(1500) ends the footer
                        // spinner after a 1500 ms delay.
                        mRefreshLayout.setEnableLoadMore(true);
                        mRefreshLayout.finishLoadMore(1500);
                    } else {
                        onFailure("-1", null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure("-1", e);
                    return;
                }

            }

            @Override
            public void onFailure(String result, Exception e) {
                e.getMessage();
                // If items are already shown, they stay and the footer switches to no-more-data;
                // if none are shown, showEmpty fills the empty view and load-more is turned off.
                if (sameList != null && sameList.size() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showEmpty("", 0, 1);
                    if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.finishLoadMore(1500);
                }
            }
        };

        // Fresh nonce and timestamp for every page request, so each page carries its own
        // signature.
        String nonce = CommonUtil.getNonce();
        String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("itemid", "" + goodsId);
        paramMap.put("nonce", nonce);
        paramMap.put("timestamp", timestamp);
        String sign = CommonUtil.sign(paramMap);

        JSONObject jo = new JSONObject();
        try {
            jo.put("itemid", goodsId);
            jo.put("nonce", nonce);
            jo.put("pageNum", pageNum);
            jo.put("pageSize", pageSize);
            jo.put("sign", sign);
            jo.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url("https://api.goods-service.example/v1/like_shops")
                .content(jo.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 提示加载失败信息,必要时关闭页面
     */
    static void onLoadError(TKDetailActivity activity, String message) {
        CommonUtil.showToast(message);
        if (!activity.keepPageOnError) {
            activity.finish();
        }
    }

    // 当前标题栏透明度
    private int headerAlpha = 0;

    /**
     * 更新返回按钮和返回按钮容器的透明度
     */
    static void updateHeaderAlpha(TKDetailActivity activity, int alpha) {
        // Snaps values near the ends: 245 and above become 255, and 10 and below, negatives
        // included, become 0. For example, a scrollOffset of 1000 gives 250 and then 255, and a
        // scrollOffset of 30 gives 7 and then 0.
        if (alpha >= 245) {
            alpha = 255;
        } else if (alpha <= 10) {
            alpha = 0;
        }
        if (alpha != 0 || alpha != 255) {
            //返回按钮的 消失
            AlphaAnimation backAnimation = new AlphaAnimation(
                    CommonUtil.toAlpha(255 - activity.headerAlpha), CommonUtil.toAlpha(255 - alpha));
            // Zero duration with fillAfter applies the end alpha at once and keeps it. mBack moves
            // opposite to the header, so at alpha 100 mBack goes to toAlpha(155) while mHeadLayout
            // goes to toAlpha(100), each starting from the previous headerAlpha.
            backAnimation.setDuration(0);
            backAnimation.setFillAfter(true);
            activity.mBack.startAnimation(backAnimation);
            //容器的生成
            AlphaAnimation headAnimation = new AlphaAnimation(
                    CommonUtil.toAlpha(activity.headerAlpha), CommonUtil.toAlpha(alpha));
            headAnimation.setDuration(0);
            headAnimation.setFillAfter(true);
            activity.mHeadLayout.startAnimation(headAnimation);
        }
        // Stores the snapped value so the next call animates from it.
        activity.headerAlpha = alpha;
    }

    /**
     * Fills every header view from detailBean and then requests the first similar-goods page.
     * Dismissing statusHelper, hiding the overlay, enabling nested scrolling and setting
     * detailLoaded come first, which unlocks ScrollLockGridLayoutManager. It reads views made in
     * initViews, so it can only run after that.
     */
    final void renderDetail() {
        statusHelper.dismiss();
        setLoading(false);
        mRecyclerView.setNestedScrollingEnabled(true);
        detailLoaded = true;

        detailBean.getId();

        float originalPrice = detailBean.getOriginalPrice();
        float currentPrice = detailBean.getActualPrice();

        // Building from Float.toString keeps the decimal form that the float prints as. The ratio
        // is actual / original. An original price of 0 gives the ratio 1, no discount.
        BigDecimal actual = new BigDecimal(Float.toString(currentPrice));
        BigDecimal original = new BigDecimal(Float.toString(originalPrice));

        // Example: an actual price of 39.9 and an original of 59.9 give 0.6661101836 at ten places
        // with half-up rounding; discountText later shows this times 10.
        BigDecimal discountDecimal = original.signum() == 0 ? BigDecimal.ONE : actual.divide(original, 10, BigDecimal.ROUND_HALF_UP);
        float discount = discountDecimal.floatValue();

        float couponPrice = detailBean.getCouponPrice();

        String couponTimeStart = detailBean.getCouponStartTime();
        String couponTimeEnd = detailBean.getCouponEndTime();


        //返利金额
        float rebateToShow = CommonUtil.toPrice(rebateFee);
        // With a positive rebate, the split share and self-buy halves both show the amount.
        // Otherwise those halves are hidden, and the single bottom button reads "券后价￥" plus the
        // after-coupon price, or 0 when that price is 0 or negative.
        if (rebateToShow > 0) {

            mPHint.setText("￥" + rebateToShow);
            mShare.setText(R.string.base_detail_share);
            mShHint.setText("￥" + rebateToShow);
            mPrice.setText(R.string.base_detail_self_buy);

        } else {

            pLayout.setVisibility(View.GONE);
            spLayout.setVisibility(View.GONE);
            btmBtnLayout.setVisibility(View.VISIBLE);
            btmBtmCop.setText(R.string.base_detail_get_coupon);
            //券后价格
            String endPrice;
            if (currentPrice <= 0) {
                endPrice = "0";
            } else {
                endPrice = GoodsUtil.format(currentPrice);
            }
            endPrice = "券后价￥" + endPrice;
            mPriceWithoutCop.setText(endPrice);

        }

        //轮播图
        imageUrls = detailBean.getImages();
        // A null image list becomes empty, and an empty list gets the main picture, so the banner
        // is started with at least one entry.
        if (imageUrls == null)
            imageUrls = new ArrayList<>();
        if (imageUrls.size() <= 0) imageUrls.add(detailBean.getMainPic());
        banner.setImages(imageUrls);
        banner.start();


        //原价
        SpannableString pre = new SpannableString("￥" + GoodsUtil.format(originalPrice));
        AbsoluteSizeSpan customSize = new AbsoluteSizeSpan(20, true);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The size span starts at index 1, so the ￥ sign keeps its normal size and only the digits
        // grow to 20 dip.
        pre.setSpan(customSize, 1, pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        originalPriceText.setText(pre);
        //券后降价
        if (detailBean.getSpecialText() != null && !detailBean.getSpecialText().isEmpty()) {
            specialText.setVisibility(View.VISIBLE);
            // Only the first entry of the special text list is displayed.
            specialText.setText(detailBean.getSpecialText().get(0));
        } else {
            specialText.setVisibility(View.GONE);
        }
        //划线价
        SpannableString str = new SpannableString("价格:￥" + detailBean.getReservePrice());
        StrikethroughSpan ss = new StrikethroughSpan();
        // Index 3 is the ￥ after "价格:", so the strikethrough covers the sign and the number but
        // not the label.
        str.setSpan(ss, 3, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        reservePriceText.setText(str);
        //商品标题
        String shopType = detailBean.getShopType() + "";
        // shopType is turned into a String before GoodsUtil.formatTitle receives it.
        titleText.setText(GoodsUtil.formatTitle(this, shopType, detailBean.getTitle()));
        //邮费
        shippingText.setText("快递: " + detailBean.getFreeShipmentText());
        //地区
        locationText.setText(detailBean.getProvcity());
        //月销量
        salesText.setText("月销量" + detailBean.getMonthSales() + "件");

        //券后价
        SpannableString priProd = new SpannableString("￥" + (currentPrice <= 0 ? "0" : GoodsUtil.format(currentPrice)));
        AbsoluteSizeSpan abs = new AbsoluteSizeSpan(22, true);
        styleSpan = new StyleSpan(Typeface.BOLD);
        // Same pattern as the original price, at 22 dip and bold, with "0" shown for a
        // non-positive price.
        priProd.setSpan(abs, 1, priProd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priProd.setSpan(styleSpan, 1, priProd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mainPrice.setText(priProd);
        //折扣
        int more_start = getResources().getColor(R.color.base_color_main_red);
        int more_end = getResources().getColor(R.color.base_color_main_red);
        // Continuing the example, 0.66611 times 10 is 6.661, and setScale(1, HALF_UP) makes it
        // 6.7, shown before "折"; an original price of 0 gives a ratio of 1 and so shows 10.
        discountText.setText(GoodsUtil.format(
                new BigDecimal(discount * 10).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "折");
        GradientDrawable shape = new GradientDrawable();
        // Both gradient stops are the same red, so the badge is a solid colour; its corner radius
        // is statusBarHeight / 3 in integer division.
        shape.setColors(new int[]{more_start, more_end});
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        shape.setCornerRadius(statusBarHeight / 3);
        discountText.setBackground(shape);

        //返利
        if (rebateToShow > 0) {
            rebateLayout.setVisibility(View.VISIBLE);
            SpannableString ss2 = new SpannableString(GoodsUtil.format(rebateToShow));
            AbsoluteSizeSpan abs1 = new AbsoluteSizeSpan(20, true);
            StyleSpan st1 = new StyleSpan(Typeface.BOLD);
            ss2.setSpan(abs1, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(st1, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rebateText.setText("下单后约返\n￥");
            rebateText.append(ss2);
        } else rebateLayout.setVisibility(View.GONE);


        //优惠券
        if (rebateToShow > 0 || couponPrice > 0) {
            couponLayout.setOnClickListener(this);
            LinearLayout.LayoutParams couponLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            couponAmount.setLayoutParams(couponLp);
            String count = "￥".concat("" + GoodsUtil.format(couponPrice));
            String time = "---";
            if (couponTimeStart != null) {
                // Reformatting happens only when the start string is longer than 11 characters;
                // both start and end are then read as yyyy-MM-dd HH:mm:ss and rewritten as
                // yyyy.MM.dd. Shorter values are joined as they are, and a null start leaves
                // "---".
                if (couponTimeStart.length() > 11) {
                    couponTimeStart = CommonUtil.convertDate("yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd", couponTimeStart);
                    couponTimeStart = couponTimeStart.replace('-', '.');

                    couponTimeEnd = CommonUtil.convertDate("yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd", couponTimeEnd);
                    couponTimeEnd = couponTimeEnd.replace('-', '.');
                }
                time = couponTimeStart + "-" + couponTimeEnd;
            }
            SpannableStringBuilder spa = new SpannableStringBuilder(count);
            spa.setSpan(new AbsoluteSizeSpan(30, true), 1, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponTime.setText(time);
            couponAmount.setText(spa);
            // With a rebate but no coupon, the label switches to "返利购买" and the validity text goes
            // back to "---".
            if (couponPrice <= 0) {
                couponLabel.setText("返利购买");
                couponTime.setText("---");

            }
        } else couponLayout.setVisibility(View.GONE);

        //抖音
        if (detailBean.getDouYinData() != null && detailBean.getDouYinData().size() > 0) {
            douYinVideos = detailBean.getDouYinData();
            douYinAdapter.setNewData(douYinVideos);
        } else {
            douYinLayout.setVisibility(View.GONE);
            douYinAdapter.setNewData(null);
        }

        //店铺
        if (!TextUtils.isEmpty(detailBean.getShopName())) {
            int size = statusBarHeight;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(5, 5, 10, 5);
            shopLogo.setLayoutParams(params);
            if (!TextUtils.isEmpty(detailBean.getShopLogo())) {
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(detailBean.getShopLogo()))
                        .setAutoPlayAnimations(true);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(10);
                shopLogo.getHierarchy().setRoundingParams(roundingParams);
                shopLogo.setController(controllerBuilder.build());
            } else {
                shopLogo.setImageResource(detailBean.getShopType() == 0 ? 0 : 0);
            }
            shopName.setText(detailBean.getShopName());

            // Values starting with "-" show as placeholders: the level as "- - -" and each score
            // as a single "-".
            String level = detailBean.getShopLevel().startsWith("-") ?
                    "等级: " + "- - -    " : "等级: " + detailBean.getShopLevel() + "    ";
            shopLevelText.setText(level);

            String dsr = "宝贝描述: " + (detailBean.getDsrScore().startsWith("-") ? "-" : detailBean.getDsrScore());
            dsrScore.setText(dsr);
            String ship = "卖家服务: " + (detailBean.getShipScore().startsWith("-") ? "-" : detailBean.getShipScore());
            shipScore.setText(ship);
            String service = "物流服务: " + (detailBean.getServiceScore().startsWith("-") ? "-" : detailBean.getServiceScore());
            serviceScore.setText(service);
        }

        //加载同款
        showLoading("", 1);
        loadSameGoods();
    }

    /**
     * Grid manager that refuses vertical scrolling until renderDetail sets detailLoaded, so the
     * grid cannot be scrolled before the header is filled.
     */
    private class ScrollLockGridLayoutManager extends GridLayoutManager {

        public ScrollLockGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return detailLoaded ? super.canScrollVertically() : false;
        }
    }

    /**
     * Set to true only in renderDetail, and read by ScrollLockGridLayoutManager.
     */
    private boolean detailLoaded = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (pageIndicator != null) {
            // For example, the first of five images reads "1/5"; the label is rewritten on every
            // scroll callback rather than on page selection.
            pageIndicator.setText((position + 1) + "/" + (imageUrls == null ? 0 : imageUrls.size()));
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_detail;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    /**
     * "sid" sets itemId, "fcode" (the caller's rebate in hundredths) rebateFee. A "bean" extra
     * then overrides itemId with the bean's goodsId, so "bean" wins when both are present.
     */
    @Override
    protected void initMetrics() {
        super.initMetrics();
        // Created here because initViews and initView both call statusHelper before any other
        // setup runs.
        statusHelper = new PageStateHelper(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sid"))
                itemId = intent.getStringExtra("sid");
            if (intent.hasExtra("fcode"))
                rebateFee = (int) intent.getLongExtra("fcode", 0);
            if (intent.hasExtra("bean")) {
                // InitStringFieldAsEmpty makes missing string fields "" instead of null, so the
                // startsWith checks in renderDetail see "" for a bean parsed here.
                detailBean = JSON.parseObject(intent.getStringExtra("bean"),
                        TKDetailBean.class, Feature.InitStringFieldAsEmpty);
                itemId = detailBean.getGoodsId();
            }
            if (intent.hasExtra("head")) {
                HeadConfig headConfig = (HeadConfig) intent.getSerializableExtra("head");
            }


        }
    }

    @Override
    protected void initView() {
        // show() here is paired with dismiss() in renderDetail and onDestroy.
        statusHelper.show();

        // Load-more stays off until loadSameGoods gets its first non-empty page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        FrameLayout.LayoutParams smp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // bottomHeight was set in initViews, which is why that method has to run first.
        smp.bottomMargin = bottomHeight;
        mRefreshLayout.setLayoutParams(smp);

        // Two columns with locked scrolling; nested scrolling stays off until renderDetail turns
        // it on.
        mRecyclerView.setLayoutManager(new ScrollLockGridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(headerScrollListener);

        // sameList is still null here; page 1 later hands its data in through setNewData.
        sameAdapter = new TKDetailSameAdapter(R.layout.tk_item_same_goods, sameList);
        sameAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sameAdapter.isFirstOnly(true);
        sameAdapter.setEnableLoadMore(false);
        sameAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        sameAdapter.setOnItemChildClickListener(this);
        // Keeps both headers visible together with the empty view: first the product header, then
        // the "为您推荐" row.
        sameAdapter.setHeaderAndEmpty(true);
        sameAdapter.addHeaderView(headerView);
        sameAdapter.addHeaderView(recommendLayout);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);

        // With no bean, or a bean without a goods id, the detail is fetched by itemId; a bean that
        // has an id is rendered directly. An empty itemId shows a toast, hides the overlay and
        // stops.
        if (detailBean == null || TextUtils.isEmpty(detailBean.getGoodsId())) {
            if (TextUtils.isEmpty(itemId)) {
                CommonUtil.showToast("数据加载失败");
                setLoading(false);
                return;
            }
            String goodsId = itemId;

            DetailCallback callback = new DetailCallback(this);
            // This GET signs only goodsId and timestamp, and sends both as query parameters beside
            // the signature; DetailCallback receives the response.
            String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("goodsId", goodsId);
            paramMap.put("timestamp", timestamp);
            String sign = CommonUtil.sign(paramMap);

            OkHttpUtils
                    .get()
                    .url("https://api.goods-service.example/v1/detail")
                    .addParams("goodsId", goodsId)
                    .addParams("sign", sign)
                    .addParams("timestamp", timestamp)
                    .build()
                    .execute(callback);

        } else {
            renderDetail();
        }
    }

    @Override
    protected void initViews() {
        setLoading(true);
        statusHelper.bindViews(mBack, mCollect, spLayout, pLayout);

        // Every size derives from statusBarHeight. For 60 px, backSize is 36, margin 10 and the
        // side margin 20; bottomHeight becomes 66, and the loading square is 48 with 24 padding.
        int backSize = statusBarHeight * 3 / 5;
        int margin = statusBarHeight / 6;
        int p = margin * 2;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(backSize, backSize);
        // mBack sits below navigationBarHeight plus margin, while mBackb has no such offset;
        // phView takes navigationBarHeight as its height.
        lp.setMargins(p, navigationBarHeight + margin, 0, margin);
        mBack.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(backSize, backSize);
        lp2.setMargins(p, margin, 0, margin);
        mBackb.setLayoutParams(lp2);
        phView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navigationBarHeight));

        layoutBackTop();

        bottomHeight = (int) (statusBarHeight * 1.1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        mBottomLayout.setLayoutParams(layoutParams);


        int bottomLeftWidth = bottomHeight / 3;

        mCollect.setText("收藏");

        mCollect.setTag(0);


        GradientDrawable drawable0 = new GradientDrawable();
        drawable0.setColor(getResources().getColor(R.color.base_color_main_red));
        // Corner arrays list x and y radii for top-left, top-right, bottom-right and bottom-left.
        // spLayout rounds its left corners and pLayout its right, so side by side they form one
        // pill; btmBtnLayout is a whole pill with a red gradient.
        drawable0.setCornerRadii(new float[]{bottomHeight, bottomHeight, 0, 0, 0, 0, bottomHeight, bottomHeight});
        spLayout.setBackground(drawable0);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.base_color_main_numred));
        drawable.setCornerRadii(new float[]{0, 0, bottomHeight, bottomHeight, bottomHeight, bottomHeight, 0, 0});
        pLayout.setBackground(drawable);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadius(bottomHeight);
        drawable2.setColors(new int[]{getResources().getColor(R.color.base_color_main_red),
                getResources().getColor(R.color.base_color_main_numred)});
        drawable2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btmBtnLayout.setBackground(drawable2);

        int loadingHeight = (int) (statusBarHeight * 0.8);
        int loadingPad = loadingHeight / 2;
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(loadingHeight, loadingHeight);
        loadingParams.gravity = Gravity.CENTER;
        loadingParams.setMargins(loadingPad, loadingPad, loadingPad, loadingPad);
        mLoadingView.setLayoutParams(loadingParams);
        GradientDrawable loadingDrawable = new GradientDrawable();
        loadingDrawable.setCornerRadius(15);

        loadingDrawable.setColor(getResources().getColor(R.color.white));
        mLoadingLayout.setBackground(loadingDrawable);

        // 初始化Header布局
        headerView = getLayoutInflater().inflate(R.layout.base_tk_detail_item_header, mRefreshLayout, false);
        // headerView is inflated against mRefreshLayout without attaching it, so its layout params
        // resolve while the adapter adds it as a header in initView.
        bannerContainer = headerView.findViewById(R.id.bannerContainer);
        banner = headerView.findViewById(R.id.banner);
        pageIndicator = headerView.findViewById(R.id.pageIndicator);
        infoLayout = headerView.findViewById(R.id.infoLayout);
        originalPriceText = headerView.findViewById(R.id.originalPriceText);
        specialText = headerView.findViewById(R.id.specialText);
        reservePriceText = headerView.findViewById(R.id.reservePriceText);
        titleText = headerView.findViewById(R.id.titleText);
        shippingText = headerView.findViewById(R.id.shippingText);
        locationText = headerView.findViewById(R.id.locationText);
        shopCard = headerView.findViewById(R.id.shopCard);
        mainPrice = headerView.findViewById(R.id.mainPrice);
        discountText = headerView.findViewById(R.id.discountText);
        salesText = headerView.findViewById(R.id.salesText);
        rebateLayout = headerView.findViewById(R.id.rebateLayout);
        rebateText = headerView.findViewById(R.id.rebateText);
        couponLayout = headerView.findViewById(R.id.couponLayout);
        couponAmount = headerView.findViewById(R.id.couponAmount);
        couponTime = headerView.findViewById(R.id.couponTime);
        couponLabel = headerView.findViewById(R.id.couponLabel);
        douYinLayout = headerView.findViewById(R.id.douYinLayout);
        douYinArrow = headerView.findViewById(R.id.douYinArrow);
        douYinRecycler = headerView.findViewById(R.id.douYinRecycler);
        shopContainer = headerView.findViewById(R.id.shopContainer);
        shopLogo = headerView.findViewById(R.id.shopLogo);
        shopName = headerView.findViewById(R.id.shopName);
        shopLevelText = headerView.findViewById(R.id.shopLevelText);
        shopScoreLayout = headerView.findViewById(R.id.shopScoreLayout);
        dsrScore = headerView.findViewById(R.id.dsrScore);
        shipScore = headerView.findViewById(R.id.shipScore);
        serviceScore = headerView.findViewById(R.id.serviceScore);


        // Header views are registered with statusHelper in the same way as mBack and the bottom
        // halves above.
        statusHelper.bindViews(pageIndicator, infoLayout, reservePriceText, shippingText, salesText);
        statusHelper.bindViews(shopCard, mainPrice, discountText, rebateLayout
                , rebateText, couponLayout, douYinLayout, douYinArrow, douYinRecycler, shopContainer, shopLogo, shopName
                , shopLevelText, shopScoreLayout, dsrScore, shipScore, serviceScore);

        // Giving the banner container a height equal to screenWidth makes the banner square.
        bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth));
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this);


        // The indicator is statusBarHeight wide and half as tall, at the bottom right; a
        // translucent black background with a radius of half the height makes it a capsule.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(statusBarHeight, statusBarHeight / 2);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.setMargins(0, 0, statusBarHeight / 2, statusBarHeight / 2);
        pageIndicator.setLayoutParams(layoutParams2);

        GradientDrawable drawable5 = new GradientDrawable();
        drawable5.setColor(Color.parseColor("#50000000"));
        drawable5.setCornerRadius(statusBarHeight / 2);
        pageIndicator.setBackground(drawable5);

        GradientDrawable drawable3 = new GradientDrawable();
        drawable3.setColor(Color.WHITE);
        drawable3.setCornerRadius(15);
        infoLayout.setBackground(drawable3);

        GradientDrawable drawable4 = new GradientDrawable();
        drawable4.setColor(Color.WHITE);
        drawable4.setCornerRadius(15);
        shopCard.setBackground(drawable4);

        // The rebate badge is two statusBarHeights wide and one and a half tall.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(statusBarHeight * 2, (int) (statusBarHeight * 1.5));
        rebateLayout.setLayoutParams(layoutParams3);
        GradientDrawable drawable6 = new GradientDrawable();
        drawable6.setColor(Color.parseColor("#FF7701"));
        drawable6.setCornerRadius((float) (statusBarHeight / 2.5));
        rebateLayout.setBackground(drawable6);

        GradientDrawable drawable7 = new GradientDrawable();
        drawable7.setColor(Color.WHITE);
        drawable7.setCornerRadius(15);
        douYinLayout.setBackground(drawable7);
        // A tap on the video card reaches onClick, which opens the full video list.
        douYinLayout.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(statusBarHeight / 2, statusBarHeight / 2);
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        douYinArrow.setLayoutParams(layoutParams4);

        GradientDrawable drawable8 = new GradientDrawable();
        drawable8.setColor(Color.WHITE);
        drawable8.setCornerRadius(15);
        shopContainer.setBackground(drawable8);
        //adapter
        douYinAdapter = new TKDetailDouYinAdapter(R.layout.tk_item_detail_douyin, douYinVideos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        douYinRecycler.setLayoutManager(manager);
        douYinRecycler.setAdapter(douYinAdapter);
        douYinAdapter.setOnItemChildClickListener(douYinItemClickListener);

        //empty
        emptyView = createStatusView(mRefreshLayout);

        // The "为您推荐" row is built in code and becomes the grid's second header in initView; its
        // icon is a navigationBarHeight square.
        recommendLayout = new RelativeLayout(this);
        recommendLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView recommendText = new TextView(this);
        recommendText.setGravity(Gravity.CENTER);
        recommendText.setTextColor(getResources().getColor(R.color.base_color_main_red));
        recommendText.setTextSize(14);
        recommendText.setText("为您推荐");
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.base_detail_recommend);
        drawableLeft.setBounds(0, 0, navigationBarHeight, navigationBarHeight);
        recommendText.setCompoundDrawablePadding(20);
        recommendText.setCompoundDrawables(drawableLeft, null, null, null);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(0, 30, 0, 30);
        layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        recommendLayout.addView(recommendText, layoutParams5);
        statusHelper.bindViews(recommendText);
    }

    @Override
    public void onClick(View v) {


        int i = v.getId();

        // The coupon card starts convertGoods, and the video card opens TKDouYinListActivity with
        // the goods id and dtitle.
        if (i == R.id.couponLayout) {
            convertGoods();
        } else if (i == 0) {
        } else if (i == R.id.douYinLayout) {
            Intent intent = new Intent(this, TKDouYinListActivity.class);
            intent.putExtra("sid", detailBean.getGoodsId());
            intent.putExtra("dtitle", detailBean.getDtitle());
            startActivity(intent);
        }
    }

    /**
     * Covers taps on views bound by ButterKnife. Back buttons finish, moveTop scrolls to the top,
     * and pLayout and bottom_btn_layout convert; any exception is printed and swallowed.
     */
    @OnClick({R2.id.mBack, R2.id.mBackb, R2.id.moveTop, R2.id.mShare, R2.id.mCollect, R2.id.pLayout, R2.id.spLayout, R2.id.bottom_btn_layout})
    public void onClicked(View view) {
        try {
            int i = view.getId();

            if (i == R.id.mBack) {
                finish();
            } else if (i == R.id.mBackb) {
                finish();
            } else if (i == R.id.moveTop) {
                mRecyclerView.smoothScrollToPosition(0);
            } else if (i == R.id.mShare) {
            } else if (i == R.id.mCollect) {
            } else if (i == R.id.spLayout) {
            } else if (i == R.id.pLayout || i == R.id.bottom_btn_layout) {
                convertGoods();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * scrollOffset is a running sum of dy, so it depends on every scroll event being seen from
     * the top.
     */
    private RecyclerView.OnScrollListener headerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Visibility is recomputed only when the scroll state changes; the button shows once
            // scrollOffset reaches twice screenHeight.
            moveTop.setVisibility(scrollOffset < screenHeight * 2 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            // Example: a 400 px offset gives an alpha of 100 before snapping.
            updateHeaderAlpha(TKDetailActivity.this, scrollOffset / 4);

            //根据滚动位置切换标题选中项
            if (scrollOffset >= (headerView.getMeasuredHeight() - statusBarHeight * 2)) {
                if (!mTitlec.isChecked())
                    mTitlec.setChecked(true);
            } else if (scrollOffset >= (headerView.getMeasuredHeight() - statusBarHeight * 2)) {
                if (!mTitleb.isChecked())
                    mTitleb.setChecked(true);
            } else {
                if (!mTitlea.isChecked())
                    mTitlea.setChecked(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // statusHelper can still be null if initMetrics never ran.
        if (statusHelper != null) statusHelper.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes sameList directly and opens a new instance of this activity for
        // that item, with tao_id as "sid" and fcode and butie set to 0.
        TKSameBean bean = sameList.get(position);
        if (bean != null) {
            Intent intent = new Intent(TKDetailActivity.this, TKDetailActivity.class);
            intent.putExtra("sid", bean.getTao_id());
            intent.putExtra("fcode", 0);
            intent.putExtra("butie", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNum is incremented first, so the request carries the next page and the success
        // callback takes the append branch.
        pageNum++;
        loadSameGoods();
    }

    private void setLoading(boolean show) {
        // Null check because the overlay may not be bound when this is called.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
