/*
 * Binds one short-video card for a list: a white rounded card, a cover image and a like-count
 * badge on a translucent rounded background. The cover width is half the screen width less 18
 * pixels. Its height, the badge radius and the icon size come from statusBarHeight. Taps on
 * tk_dy_card are registered through helper.addOnClickListener.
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
public class TKDouYinListAdapter extends TKBaseAdapter {

    private int screenWidth;

    public TKDouYinListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        // This width sizes the covers, while the corner radius and icon size use the inherited
        // statusBarHeight.
        screenWidth = TaoKeUtil.getWidth();
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        TKDouYinVideoBean bean = (TKDouYinVideoBean) item;
        helper.addOnClickListener(R.id.tk_dy_card);

        LinearLayout linearLayout = helper.getView(R.id.tk_dy_card);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(15);
        shape.setColor(Color.WHITE);
        linearLayout.setBackground(shape);

        // With a 1080-pixel screen and a statusBarHeight of 60, the cover is 1080 / 2 − 18 = 522
        // wide and 6 × 60 = 360 tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth/2-18,statusBarHeight*6);
        // The cover box takes the same width as the cover and wraps its height.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth/2-18,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = helper.getView(R.id.tk_dy_cover_box);
        relativeLayout.setLayoutParams(params2);
        SimpleDraweeView imageView = helper.getView(R.id.tk_dy_cover);
        imageView.setLayoutParams(params);
        loadImage(imageView,bean.getFirstFrame(),true,-1,-1);

        GradientDrawable shape3 = new GradientDrawable();
        // With a statusBarHeight of 60, the radius is 60 / 5 = 12 and the icon is 60 / 3 = 20
        // pixels square.
        shape3.setCornerRadius(statusBarHeight / 5);
        shape3.setColor(Color.parseColor("#80000000"));

        TextView textView = helper.getView(R.id.tk_dy_like_count);
        LinearLayout linearLayout3 = helper.getView(R.id.tk_dy_like_bg);
        ImageView imageView3 = helper.getView(R.id.tk_dy_like_icon);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(statusBarHeight/3, statusBarHeight / 3);
        imageView3.setLayoutParams(params4);
        linearLayout3.setBackground(shape3);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric count. A count
        // of 10000 or less is shown as is, and only larger counts use the 万 form.
        int videoLikeCount= Integer.parseInt(bean.getVideoLikeCount());
        textView.setText(videoLikeCount>10000?(CommonUtil.toTenThousands(videoLikeCount)+"万"):videoLikeCount+"");
    }
}
