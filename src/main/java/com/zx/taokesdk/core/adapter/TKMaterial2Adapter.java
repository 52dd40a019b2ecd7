/*
 * Binds one material item in a two-column grid. The card gets column margins, a white rounded
 * background, an image and a title led by a label drawable. It shows the price after the coupon is
 * subtracted, an optional red-bordered coupon box and the struck-through list price. A gradient
 * rebate badge appears only when the rebate formats to 0.10 or more, and taps on the whole card
 * are registered last.
 */
package com.zx.taokesdk.core.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.lib.common.GoodsUtil;
import com.zx.taokesdk.core.util.widget.CenterAlignImageSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 二级素材适配器
 */
public class TKMaterial2Adapter extends TKBaseAdapter {

    public TKMaterial2Adapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        TKMaterialBean bean = (TKMaterialBean) item;
        // The header count is added here. With no headers, position equals the layout position.
        int position = helper.getLayoutPosition() + this.getHeaderLayoutCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //顶部边距20px
        layoutParams.topMargin = 20;
        // Even positions get 20 left and 10 right, and odd positions the reverse. The two inner
        // 10s meet to form a 20-pixel gap between columns.
        if (position % 2 == 0) {
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 10;
        } else {
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.tk_goods_root, layoutParams);

        // The white colour is read from resources through the app context. The corner radius is 15
        // pixels.
        helper.setBackground(R.id.tk_goods_root, TaoKeUtil.getContext().getResources().getColor(R.color.white),15);

        SimpleDraweeView imageView = helper.getView(R.id.tk_goods_image);
        // The URL is set on the view directly rather than through the inherited loadImage.
        imageView.setImageURI(bean.getPict_url());
        // The leading space is a placeholder: the label span placed at index 0 draws over it on
        // screen.
        SpannableString spannableString = new SpannableString(" " + bean.getTitle());
        Resources resources = TaoKeUtil.getContext().getResources();
        bean.getUser_type();
        Drawable drawable = resources.getDrawable(R.drawable.tk_label_material);
        //spanText标题显示对齐
        int labelWidth = statusBarHeight/3;
        // An ImageSpan draws its drawable at the drawable's bounds, so the bounds must be set.
        // With a statusBarHeight of 60, the label is 20 by 20.
        drawable.setBounds(0,0,labelWidth,labelWidth);
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView goodsName = helper.getView(R.id.tk_goods_title);
        goodsName.setText(spannableString);

        float price = bean.getZk_final_price();
        float couponMoney = bean.getCoupon_amount();
        // Going through Float.toString keeps the decimal digits as printed. For example, 19.9 −
        // 5.0 gives exactly 14.9 instead of carrying binary float noise.
        BigDecimal priceD = new BigDecimal(Float.toString(price));
        BigDecimal couponPriceD = new BigDecimal(Float.toString(couponMoney));
        // When the coupon exceeds the price, this result is negative.
        float rProductPrice = priceD.subtract(couponPriceD).floatValue();

        LinearLayout couponCountAreaLayout = helper.getView(R.id.tk_goods_coupon_box);
        //判断是否显示卷后价金额,设置优惠卷
        if (couponMoney > 0) {
            couponCountAreaLayout.setVisibility(View.VISIBLE);
            GradientDrawable rect = new GradientDrawable();
            rect.setStroke(3, TaoKeUtil.getContext().getResources().getColor(R.color.base_color_main_red));
            rect.setColor(Color.WHITE);
            couponCountAreaLayout.setBackground(rect);

            helper.setText(R.id.tk_goods_coupon,GoodsUtil.format(couponMoney) + "元");
        } else {
            couponCountAreaLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tk_goods_sales,bean.getVolume()+"人已买");
        //配置券后价
        SpannableString spantext = new SpannableString("￥"+GoodsUtil.format(rProductPrice));
        // The span starts at index 1, so the ￥ keeps the default size and the amount shows at 16
        // dp.
        spantext.setSpan(new AbsoluteSizeSpan(16, true), 1, spantext.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tk_goods_price, spantext);

        TextView originPrice = helper.getView(R.id.tk_goods_origin_price);
        // The list price is shown without the ￥ symbol.
        originPrice.setText(GoodsUtil.format(price));
        // setFlags replaces all of the paint's flags with just strike-through and anti-aliasing.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
        // fcode counts hundredths. For example, 1234 formats as "12.34". The rebate badge shows
        // only for goods with a rebate, also in a reused cell.
        helper.getView(R.id.tk_goods_rebate).setVisibility(View.GONE);
        if(bean.getFcode() > 0) {
            long priceCode = bean.getFcode();
            String formatPrice = "0.00";
            if (priceCode > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                formatPrice = df.format(priceCode/100.0);
            }
            // Amounts under 0.10 format as "0.0x" and leave the badge hidden. For example, 9 gives
            // "0.09", which is skipped, and 10 gives "0.10", which is shown.
            if (!formatPrice.startsWith("0.0")) {
                TextView textView = helper.getView(R.id.tk_goods_rebate);
                textView.setVisibility(View.VISIBLE);
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setColors(new int[] { TaoKeUtil.getContext().getResources().getColor(R.color.base_color_main_red),
                        TaoKeUtil.getContext().getResources().getColor(R.color.base_color_main_numred) });
                myGrad.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                // A radius as large as the status bar height exceeds half the badge height, so both
                // ends come out fully round.
                myGrad.setCornerRadius(statusBarHeight);
                textView.setBackground(myGrad);
                // The padding is 25 pixels on the left and right and 8 pixels on the top and
                // bottom.
                textView.setPadding(25, 8, 25, 8);
                // The format string tk_rebate_format receives ￥ as its argument, and the formatted
                // amount is appended after the result.
                String str=TaoKeUtil.getContext().getResources().getString(R.string.tk_rebate_format,"￥") + formatPrice;
                textView.setText(str);
            }
        }
        helper.addOnClickListener(R.id.tk_goods_root);
    }
}
