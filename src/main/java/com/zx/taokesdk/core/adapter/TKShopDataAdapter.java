/*
 * Binds one shop goods card in a two-column grid with 30-pixel gaps. The card shows a square image
 * sized from the screen width, and GoodsUtil.formatTitle builds its title from the shop type and
 * the title. Below that come the coupon amount when there is one, the actual price, a
 * struck-through original price, the monthly sales and the shop name.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.lib.common.GoodsUtil;

import java.util.List;

/**
 * 店铺商品列表适配器
 */
public class TKShopDataAdapter extends TKBaseAdapter {

    private int screenWidth;
    /**
     * The gap in pixels at the screen edges and between columns. Half of it is used on inner sides
     * and above and below each card.
     */
    private int space = 30;

    public TKShopDataAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        screenWidth = TaoKeUtil.getWidth();
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        TKTaokeBean bean = (TKTaokeBean) item;
        // Subtracting the header count makes the first data item position 0, which is the left
        // column.
        int position = helper.getLayoutPosition() - this.getHeaderLayoutCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // With space 30, the left card gets 30 left and 15 right, and the right card gets 15 left
        // and 30 right. The middle gap therefore totals 30.
        if (position % 2 == 0) {
            layoutParams.leftMargin = 1 * space;
            layoutParams.rightMargin = 1 * space / 2;
        } else {
            layoutParams.leftMargin = 1 * space / 2;
            layoutParams.rightMargin = 1 * space;
        }
        //顶部和底部加上半个间距的边距
        layoutParams.topMargin = 1 * space / 2;
        layoutParams.bottomMargin = 1 * space / 2;
        helper.setLayoutParams(R.id.tk_goods_root, layoutParams);
        helper.addOnClickListener(R.id.tk_goods_root);
        helper.setBackground(R.id.tk_goods_root,Color.WHITE,15);
        //间距 * 3 考虑到左右和中间间隔
        int width = ((screenWidth - 3 * space) / 2);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.tk_goods_image);
        // With a 1080-pixel screen, (1080 − 90) / 2 gives 495. That size is used both for the
        // layout and for the loadImage request.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        simpleDraweeView.setLayoutParams(params);
        loadImage(simpleDraweeView,bean.getMain_pic(),false,width,width);
        //设置title
        TextView textView = helper.getView(R.id.tk_goods_title);
        // shop_type is turned into a string with + "" before it is passed to formatTitle.
        textView.setText(GoodsUtil.formatTitle(TaoKeUtil.getContext(), bean.getShop_type() + "", bean.getTitle()));


        //显示原价以及销量,券额 券后价
        float price = bean.getActual_price();
        float originalprice = bean.getOriginal_price();
        float couponPrice = bean.getCoupon_price();
        // The coupon view's visibility is set on every bind, so a recycled cell does not keep the
        // previous item's state.
        if(couponPrice > 0){
            helper.getView(R.id.tk_goods_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_goods_coupon,GoodsUtil.format(couponPrice) + "元");
        }else{
            helper.getView(R.id.tk_goods_coupon).setVisibility(View.GONE);
        }
        SpannableString spantext = new SpannableString("￥"+GoodsUtil.format(price));
        spantext.setSpan(new AbsoluteSizeSpan(18, true), 1, spantext.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tk_goods_price, spantext);
        // With a coupon, this view shows the original price. Without one, it repeats the actual
        // price.
        helper.setText(R.id.tk_goods_origin_price, "￥" + GoodsUtil.format(couponPrice > 0 ? originalprice : price));
        TextView originTextView = helper.getView(R.id.tk_goods_origin_price);
        // setPaintFlags replaces the text's paint flags with strike-through alone.
        originTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //设置销量显示
        helper.setText(R.id.tk_goods_sales,bean.getMonth_sales()+"人已买");
        helper.setText(R.id.tk_goods_shop,bean.getShopName());
    }
}
