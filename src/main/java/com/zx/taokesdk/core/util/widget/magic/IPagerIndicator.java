package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;

import java.util.List;

/**
 * The mark under the current tab of a MagicNavigator. It gets the laid-out tabs, then follows the
 * pager as it scrolls.
 */
public interface IPagerIndicator {
    void onTitlesLaidOut(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
