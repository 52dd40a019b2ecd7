/*
 * Registers a page listener that forwards scroll and selection to the indicator and ignores
 * scroll-state changes. It then selects the pager's current page once, so the tabs are styled
 * before any page change happens.
 */
package com.zx.taokesdk.core.util.widget.magic;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a MagicIndicator follow a ViewPager.
 */
public class ViewPagerBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is only called on changes, so the starting page has to be pushed by hand.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
