/*
 * Binds one similar-goods card in a two-column grid. Each card's margins depend on its column, and
 * the square image is sized from the screen width. The price block shows the after-coupon price,
 * an optional coupon amount and a struck-through original price, followed by the sales count. The
 * white image is used when present, otherwise pict_url.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.lib.common.GoodsUtil;

import java.util.List;

/**
 * 相似商品列表适配器
 */
public class TKDetailSameAdapter extends TKBaseAdapter {

    /**
     * Read once in the constructor and used only to size the image.
     */
    private int screenWidth;
    /**
     * The gap in pixels at the screen edges and between cards. Inner sides and the top and bottom
     * get half of it.
     */
    private int space = 20;

    public TKDetailSameAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        screenWidth = TaoKeUtil.getWidth();
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        TKSameBean bean = (TKSameBean) item;
        // Subtracting the header count makes the first data item position 0, which is the left
        // column.
        int position = helper.getLayoutPosition() - this.getHeaderLayoutCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions form the left column: the full gap on the outer edge and half on the
        // inner edge. The two inner halves meet to make one full gap between columns. With space
        // 20, the left card gets 20 and 10 and the right card gets 10 and 20.
        if (position % 2 == 0) {
            layoutParams.leftMargin = 1 * space;
            layoutParams.rightMargin = 1 * space / 2;
        } else {
            layoutParams.leftMargin = 1 * space / 2;
            layoutParams.rightMargin = 1 * space;
        }
        //顶部和底部加上10px的边距
        layoutParams.topMargin = 1 * space / 2;
        // Half below one row plus half above the next puts rows 20 pixels apart.
        layoutParams.bottomMargin = 1 * space / 2;
        helper.setLayoutParams(R.id.tk_goods_root, layoutParams);
        helper.addOnClickListener(R.id.tk_goods_root);
        helper.setBackground(R.id.tk_goods_root,Color.WHITE,15);
        //间距 * 3 考虑到左右和中间间隔
        int width = ((screenWidth - 3 * space) / 2);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.tk_goods_image);
        // With a 1080-pixel screen, (1080 − 60) / 2 gives a 510 by 510 image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        simpleDraweeView.setLayoutParams(params);
        String imgUrl = bean.getWhite_image();
        // The image falls back to pict_url when white_image is null or empty.
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = bean.getPict_url();
        }
        loadImage(simpleDraweeView,imgUrl,false,-1,-1);
        //设置title
        helper.setText(R.id.tk_goods_title, bean.getTao_title());

        //显示原价   券额 券后价
        float price = bean.getQuanhou_jiage();
        // The original price is read from getSize.
        float originalprice = bean.getSize();
        float couponPrice = bean.getCoupon_info_money();
        // The coupon view is shown or hidden on every bind, so a recycled cell does not keep the
        // previous item's visibility.
        if(couponPrice > 0){
            helper.getView(R.id.tk_goods_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_goods_coupon,GoodsUtil.format(couponPrice) + "元");
        }else{
            //没有优惠券金额则隐藏该组件
            helper.getView(R.id.tk_goods_coupon).setVisibility(View.GONE);
        }
        SpannableString spantext = new SpannableString("￥"+GoodsUtil.format(price));
        // The span starts at index 1, so the ￥ keeps the default size and the amount alone is
        // drawn at 18 dp, since the second argument makes the size dip.
        spantext.setSpan(new AbsoluteSizeSpan(18, true), 1, spantext.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //券后价
        helper.setText(R.id.tk_goods_price, spantext);
        //原价
        helper.setText(R.id.tk_goods_origin_price, "￥" + GoodsUtil.format(couponPrice > 0 ? originalprice : price));
        TextView originTextView = helper.getView(R.id.tk_goods_origin_price);
        // Strike-through is added to the flags the text already has (anti-aliasing among them).
        originTextView.setPaintFlags(originTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //设置销量显示
        helper.setText(R.id.tk_goods_sales,bean.getVolume()+"人已买");
    }
}
