/*
 * Builds a black vertical header with a spacer, a rounded white search field with a gray search
 * icon, and a spacer below. Every size comes from the shared ScreenMetrics instance. Each
 * constructor runs init, which adds the children top to bottom and precomputes the height that
 * getSearchBarHeight returns. Click listeners set on this view go to the search field alone.
 */
package com.zx.taokesdk.core.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.ScreenMetrics;

public class HomeSearchBarView extends LinearLayout {

    /**
     * Fixed in init rather than measured from the children; for lineHeight 100 and unitSize 80 it
     * is 48 + 100 + 12 + 120 = 280 pixels.
     */
    private int allHeight;
    View bottomView;
    View holderView;
    private View.OnClickListener listener;

    public HomeSearchBarView(Context context) {
        super(context);
        init();
    }

    public HomeSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeSearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView searchBar;

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        // Sixty percent of unitSize, used only in the allHeight sum and never as a child height.
        int statusHeight = (int) (metrics.unitSize * 0.6);
        holderView = new View(getContext());
        addView(holderView, FrameLayout.LayoutParams.MATCH_PARENT, metrics.lineHeight / 3);
        searchBar = new TextView(getContext());
        searchBar.setText(R.string.tk_search_hint);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(searchBar, FrameLayout.LayoutParams.MATCH_PARENT, (int) (metrics.lineHeight * 1.2));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(metrics.unitSize);
        gradientDrawable.setStroke(1, Color.GRAY);
        searchBar.setBackground(gradientDrawable);
        Drawable searchIcon = getResources().getDrawable(R.drawable.search_icon_gray);
        int iconSize = metrics.unitSize / 3;
        // setCompoundDrawables draws the icon at its existing bounds, so they are set first, here
        // to a square a third of unitSize wide.
        searchIcon.setBounds(0, 0, iconSize, iconSize);
        searchBar.setCompoundDrawables(searchIcon, null, null, null);
        searchBar.setCompoundDrawablePadding(15);
        // Replaces the match-parent params given at addView: the field spans 92% of the screen
        // width, is centered, and has a top margin of an eighth of unitSize.
        LayoutParams layoutParams = new LayoutParams((int) (metrics.screenWidth * 0.92), (int) (metrics.lineHeight * 1.2));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, metrics.unitSize / 8, 0, 0);
        searchBar.setLayoutParams(layoutParams);
        searchBar.setPadding(metrics.unitSize / 4, 0, 0, 0);
        searchBar.setTag(2);

        allHeight = statusHeight + metrics.lineHeight + 12 + (int) (metrics.lineHeight * 1.2);

        bottomView = new View(getContext());
        addView(bottomView, FrameLayout.LayoutParams.MATCH_PARENT, metrics.lineHeight / 3);
    }

    public int getSearchBarHeight() {
        return allHeight;
    }

    /**
     * The super method is not called, so taps on the header outside the search field reach no
     * listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.listener = l;
        searchBar.setOnClickListener(l);
    }
}
