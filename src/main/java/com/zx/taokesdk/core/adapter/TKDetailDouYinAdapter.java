/*
 * Binds one short-video card: a white rounded card, a cover image, a play icon and a like-count
 * badge. The play icon and the like badge each sit on a translucent rounded background. Every size
 * here comes from the inherited statusBarHeight rather than the list width, so cards keep the same
 * size whatever the width of the list. Taps on tk_dy_card are registered through
 * helper.addOnClickListener.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKDouYinVideoBean;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

/**
 * 抖音视频列表适配器
 */
public class TKDetailDouYinAdapter extends TKBaseAdapter {

    public TKDetailDouYinAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        TaoKeUtil.getWidth();
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        TKDouYinVideoBean bean = (TKDouYinVideoBean) item;
        helper.addOnClickListener(R.id.tk_dy_card);

        LinearLayout linearLayout = helper.getView(R.id.tk_dy_card);
        // A new drawable is built on every bind, so each card gets its own instance. The corner
        // radius of 15 is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(15);
        shape.setColor(Color.WHITE);
        linearLayout.setBackground(shape);

        // The cover is 3 status bar heights wide by 4 tall (6/2 and 8/2), a 3:4 ratio. For
        // example, a height of 100 gives 300 by 400.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(statusBarHeight * 6 / 2, statusBarHeight * 8 / 2);
        // The cover box takes the cover's width and wraps its height.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(statusBarHeight * 6 / 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = helper.getView(R.id.tk_dy_cover_box);
        relativeLayout.setLayoutParams(params2);
        SimpleDraweeView imageView = helper.getView(R.id.tk_dy_cover);
        imageView.setLayoutParams(params);
        loadImage(imageView,bean.getFirstFrame(),true,-1,-1);

        ImageView imageView2 = helper.getView(R.id.tk_dy_play_icon);
        LinearLayout linearLayout2 = helper.getView(R.id.tk_dy_play_bg);
        //半透明圆角背景
        GradientDrawable shape2 = new GradientDrawable();
        // The corner radius and the icon size are statusBarHeight divided by 5 and by 3 with
        // integer division. For example, 100 gives a radius of 20 and an icon of 33 by 33.
        shape2.setCornerRadius(statusBarHeight / 5);
        shape2.setColor(Color.parseColor("#80000000"));
        linearLayout2.setBackground(shape2);
        //图标尺寸
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(statusBarHeight/3, statusBarHeight / 3);
        imageView2.setLayoutParams(params3);

        // This drawable is built separately from shape2 and later set on tk_dy_like_bg.
        GradientDrawable shape3 = new GradientDrawable();
        shape3.setCornerRadius(statusBarHeight / 5);
        shape3.setColor(Color.parseColor("#80000000"));

        TextView textView = helper.getView(R.id.tk_dy_like_count);
        LinearLayout linearLayout3 = helper.getView(R.id.tk_dy_like_bg);
        ImageView imageView3 = helper.getView(R.id.tk_dy_like_icon);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(statusBarHeight/3, statusBarHeight / 3);
        imageView3.setLayoutParams(params4);
        linearLayout3.setBackground(shape3);
        // The like count arrives as a string. Integer.parseInt throws NumberFormatException when
        // it is null or not numeric.
        int videoLikeCount= Integer.parseInt(bean.getVideoLikeCount());
        // Counts above 10000 go through CommonUtil.toTenThousands and get the 万 suffix. Exactly
        // 10000 fails the strict check and is shown as plain 10000.
        textView.setText(videoLikeCount>10000?(CommonUtil.toTenThousands(videoLikeCount)+"万"):videoLikeCount+"");
    }
}
