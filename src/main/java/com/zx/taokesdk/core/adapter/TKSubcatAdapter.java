/*
 * Binds each subcategory item to a round icon with a label below it, sized from the screen width
 * and from the status bar height that the base adapter supplies. Ids "0" and "1" show bundled
 * icons with the default label colour. Every other item loads its picture URL and shows the
 * selected state with a red border and a red label.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

public class TKSubcatAdapter extends TKBaseAdapter {

    private int screenWidth = TaoKeUtil.getWidth();
    /**
     * One eighth of the screen width is used for both sides, so a 1080 px wide screen gives 135 px
     * icons.
     */
    private int iconSize = screenWidth / 8;
    /**
     * statusBarHeight is set by a superclass field initializer, which runs before this one, so it
     * already holds a value here; a 72 px status bar gives 12 px above and below each icon.
     */
    private int itemMargin = statusBarHeight / 6;
    /**
     * Border width in pixels passed to the Fresco rounding border.
     */
    private int borderWidth = 3;

    public TKSubcatAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindItem(RecyclerViewHolder recyclerViewHolder, Object item) {
        TkSubCatBean tkSubCatBean = (TkSubCatBean) item;

        // Registers the icon for the adapter's child-click callback.
        recyclerViewHolder.addOnClickListener(R.id.icon_image);
        SimpleDraweeView subCatIcon = recyclerViewHolder.getView(R.id.icon_image);

        LinearLayout.LayoutParams lp_pic = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp_pic.setMargins(
                0,
                itemMargin,
                0,
                itemMargin
        );
        subCatIcon.setLayoutParams(lp_pic);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(screenWidth / 5);
        gd.setColor(TaoKeUtil.getContext().getResources().getColor(R.color.tk_c_ffffff));
        subCatIcon.setBackground(gd);
        String subCatId = tkSubCatBean.getSubcid();
        boolean sel = tkSubCatBean.isSelected();
        // Id "0" shows the bundled more icon and "1" the all icon. A null id throws here, and the
        // base adapter's catch leaves the cell partly bound.
        if (subCatId.equals("0") || subCatId.equals("1")) {
            int drawable = subCatId.equals("0") ? R.drawable.tk_icon_classify_more : R.drawable.tk_icon_classify_all;
            subCatIcon.setImageURI("res:///" + drawable);
            recyclerViewHolder.setText(R.id.icon_text, tkSubCatBean.getSubcname());
            // A reused cell drops the border and label colour of a selected subcategory.
            subCatIcon.getHierarchy().setRoundingParams(null);
            TextView fixedText = recyclerViewHolder.getView(R.id.icon_text);
            fixedText.setTextColor(TaoKeUtil.getContext().getResources().getColor(R.color.tk_c_222222));
        } else {
            RoundingParams roundingParams = RoundingParams.asCircle();
            // Unselected items still get a border, in white, so selection only changes the colour
            // and not the icon's size.
            int color = sel ? R.color.tk_c_e33f6d : R.color.tk_c_ffffff;  //sel? 红色: 白色
            roundingParams.setBorder(TaoKeUtil.getContext().getResources().getColor(color), borderWidth); //第1个参数是边框颜色,第2个参数是边框宽度
            subCatIcon.getHierarchy().setRoundingParams(roundingParams);
            subCatIcon.setImageURI(tkSubCatBean.getScpic());

            TextView icon_text = recyclerViewHolder.getView(R.id.icon_text);
            icon_text.setText(tkSubCatBean.getSubcname());
            int textColor = sel ? R.color.tk_c_e33f6d : R.color.tk_c_222222;
            icon_text.setTextColor(TaoKeUtil.getContext().getResources().getColor(textColor));
        }

    }
}
