/*
 * Binds product items into a two-column grid card with an image, title, coupon and rebate tags,
 * discounted price, struck-through original price and monthly sales. Margins are split by item
 * position so that the gap between the columns equals the outer gaps. The image size is derived
 * from the screen width so each picture is square.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.lib.common.GoodsUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

public class TypeListAdapter extends TKBaseAdapter {

    private int screenWidth = TaoKeUtil.getWidth();
    /**
     * The superclass statusBarHeight is already initialized when this runs; a 72 px status bar
     * gives a 12 px margin.
     */
    private int itemMargin = statusBarHeight / 6;

    public TypeListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindItem(RecyclerViewHolder recyclerViewHolder, Object item) {
        TKTaokeBean tkTaokeBean = (TKTaokeBean) item;
        // The parity of this position picks the column; the header count is added to the holder's
        // layout position.
        int position = recyclerViewHolder.getLayoutPosition() + getHeaderLayoutCount();
        //动态设置左右和上下Margin
        LinearLayout.LayoutParams rootLLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = 0;
        // With itemMargin 12, even positions get left 12 and right 6, and odd positions get left 6
        // and right 12, so the outer edges and the shared middle gap are each 12 px.
        if (position % 2 == 0) {
            margin = itemMargin / 2;
            rootLLP.leftMargin = itemMargin;
        } else {
            margin = itemMargin;
            rootLLP.leftMargin = itemMargin / 2;
        }

        rootLLP.rightMargin = margin;
        rootLLP.topMargin = itemMargin / 2;
        rootLLP.bottomMargin = itemMargin / 2;
        recyclerViewHolder.setLayoutParams(R.id.root_linearlayout, rootLLP);

        recyclerViewHolder.addOnClickListener(R.id.root_linearlayout);

        // Screen width minus three margins (two outer, one middle), split over two columns; 1080
        // px with a 12 px margin gives 522 px square images.
        int picSize = ((screenWidth - itemMargin * 3) / 2);

        SimpleDraweeView picDV = recyclerViewHolder.getView(R.id.item_image);
        LinearLayout.LayoutParams picDVLLP = new LinearLayout.LayoutParams(picSize, picSize);
        picDV.setLayoutParams(picDVLLP);
        // adjust is false and no target size is given, so the base loader sets a plain URI without
        // resize options.
        loadImage(picDV,tkTaokeBean.getMain_pic(), false, -1, -1);

        recyclerViewHolder.setBackground(R.id.root_linearlayout, Color.WHITE, 0, 0, 15, 15);
        recyclerViewHolder.setText(R.id.item_title, tkTaokeBean.getTitle());

        float orgPrice = tkTaokeBean.getOriginal_price();
        float actPrice = tkTaokeBean.getActual_price();
        float couponPrice = tkTaokeBean.getCoupon_price();
        float commission = CommonUtil.toPrice(tkTaokeBean.getFcode());
        LinearLayout couponLayout = recyclerViewHolder.getView(R.id.ll_double_tag);
        // Setting GONE explicitly is needed because recycled cells keep the previous item's
        // visibility; zero or negative coupon values hide the tag.
        if (couponPrice > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            recyclerViewHolder.setText(R.id.tv_coupon, GoodsUtil.format(couponPrice) + "元");
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // The rebate tag follows the same rule and is shown only when the commission parsed from
        // the item is positive.
        if (commission > 0) {
            recyclerViewHolder.getView(R.id.tv_rabate_tag).setVisibility(View.VISIBLE);
            recyclerViewHolder.setText(R.id.tv_rabate_tag, " 返 " + GoodsUtil.format(commission) + " 元 ");
        } else {
            recyclerViewHolder.getView(R.id.tv_rabate_tag).setVisibility(View.GONE);
        }

        SpannableString spannableString = new SpannableString("￥" + GoodsUtil.format(actPrice));
        // The size is in dip because the second argument is true. The span starts at index 1, so
        // the leading currency sign keeps the default size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(
                span,
                1,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        recyclerViewHolder.setText(R.id.item_actual_price, spannableString);

        TextView originPriceTV = recyclerViewHolder.getView(R.id.item_origin_price);
        originPriceTV.setText("原价:" + GoodsUtil.format(orgPrice));
        // Replaces all paint flags with strike-through alone.
        originPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        recyclerViewHolder.setText(R.id.item_sales_volume, "月销量 " + tkTaokeBean.getMonth_sales() + " 件");

    }
}
