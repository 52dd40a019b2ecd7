/*
 * Lays the tabs side by side in a row inside a horizontal scroll view, with the indicator stacked
 * over the same frame so both share coordinates. build fills them from the adapter; it runs on
 * setAdapter and whenever the adapter reports a change. onLayout then hands the laid-out tabs to
 * the indicator and replays the stored page and offset. onPageScrolled only moves the indicator,
 * while onPageSelected restyles the tabs and scrolls the row so that the chosen tab sits centred.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling strip of tabs with an indicator drawn over it, both built by a
 * MagicNavAdapter. It keeps the current tab in view as the pager moves.
 */
public class MagicNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    /**
     * The frame shared by the tab row and the indicator, so the tabs' left and right positions are
     * also the indicator's coordinates.
     */
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    /**
     * In the adapter's index order; every entry must be both a View and an IPagerTitleView,
     * because build and selectTitles cast it to each.
     */
    private final List<View> titles = new ArrayList<>();
    private MagicNavAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Kept so that a rebuild or a relayout can restore the selection and the indicator's position.
     */
    private int currentIndex;
    private float currentOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public MagicNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(MagicNavAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        // Registered before build, so changes the adapter reports later trigger rebuilds; the
        // adapter passed in must not be null.
        adapter.registerObserver(observer);
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator != null) {
            // The old indicator is taken off before the adapter is asked for a new one, so the
            // frame holds at most one.
            content.removeView((View) indicator);
            indicator = null;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept selection into the new range: 5 with 3 tabs becomes 2, and with no tabs
        // count - 1 is -1, so the result is 0.
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        currentOffset = 0;
        selectTitles();
        // Indicator positions depend on the tabs' layout, so they are only sent from onLayout
        // after this request.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onTitlesLaidOut(titles);
            // Replays the last selected index and the last offset, so the line matches the new tab
            // positions.
            indicator.onPageScrolled(currentIndex, currentOffset, 0);
        }
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the offset is stored here; the index kept for relayouts comes from onPageSelected.
        currentOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    void onPageSelected(int position) {
        currentIndex = position;
        selectTitles();
        // Skips scrolling for a selection that arrives before the tabs exist or lies beyond them.
        if (position < titles.size()) {
            View title = titles.get(position);
            // Centres the tab: a tab at 500 that is 100 wide, in a view 400 wide, scrolls to 500 -
            // 150 = 350; the scroll view limits values past either end.
            scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
    }

    private void selectTitles() {
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == currentIndex) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
    }
}
