/*
 * Binds one search-suggestion row: the word goes into tk_assoc_word and taps are registered under
 * tk_assoc_row. The row height is set from statusBarHeight on every bind.
 */
package com.zx.taokesdk.core.adapter;

import android.widget.RelativeLayout;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

/**
 * 搜索联想
 */
public class TKSrchAssocAdapter extends TKBaseAdapter {
    public TKSrchAssocAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindItem(RecyclerViewHolder helper, Object item) {
        String str = (String) item;
        helper.addOnClickListener(R.id.tk_assoc_row);
        helper.setText(R.id.tk_assoc_word,str);
        // Widening to double first keeps the fraction until the final int cast.
        double d = statusBarHeight;
        // The row height is 0.8 × statusBarHeight, truncated by the int cast. For example, 25 gives
        // 20.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,(int)(d*0.8));
        helper.setLayoutParams(R.id.tk_assoc_row,params);
    }
}
