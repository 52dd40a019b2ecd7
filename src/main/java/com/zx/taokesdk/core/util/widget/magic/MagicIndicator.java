/*
 * Holds at most one navigator at a time: setNavigator drops whatever was inside before adding the
 * new one at full size. The two page callbacks are passed straight on to it, and do nothing while
 * none is set.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layout's place for a tab strip: it holds one MagicNavigator and hands it the pager's moves
 * (see ViewPagerBinder).
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called; the page callbacks check it, so they may arrive before a
     * navigator is set.
     */
    private MagicNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(MagicNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
