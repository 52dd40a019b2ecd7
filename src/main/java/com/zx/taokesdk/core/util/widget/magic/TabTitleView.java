/*
 * Holds two looks and applies one per navigator call. onSelected sets the selected colour, sp size
 * and style, and onDeselected restores the normal colour and size with the default typeface. The
 * setters only store values, so a change shows the next time the navigator selects or deselects
 * the tab.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text tab: normal colour and size, or selected colour, size and style.
 */
public class TabTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    /**
     * Both sizes default to 14 sp, so unless the setters are used, selection changes only the
     * colour and the style.
     */
    private int normalSize = 14;
    private int selectedSize = 14;
    private int selectedStyle = Typeface.NORMAL;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Ten density-independent pixels on each side: 10 × density, e.g. 30 px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        // Starts in the normal look; normalColor is still 0 at this point, so the set colours only
        // show once the navigator calls onSelected or onDeselected.
        onDeselected(0, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * In sp.
     */
    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    /**
     * In sp.
     */
    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * A Typeface style such as Typeface.BOLD.
     */
    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTypeface(Typeface.defaultFromStyle(selectedStyle));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        // Always the default typeface, whatever style was set for the selected look.
        setTypeface(Typeface.DEFAULT);
    }
}
