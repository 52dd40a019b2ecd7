/*
 * Keeps one left/right span per tab, taken by onTitlesLaidOut from the tabs' positions after
 * layout. On each onPageScrolled it blends the spans of the current and next page by the scroll
 * offset into a rectangle along its own bottom edge, then redraws. The spans must be refreshed
 * whenever the tabs are laid out again, because the line is placed only from these stored
 * coordinates. Until the first scroll call the line is an empty rectangle.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom of the tab strip, sliding from tab to tab with the pager. Mode 0
 * spans the whole tab, mode 1 only its text. With several colours, the line takes the colour of
 * the tab it is nearest to.
 */
public class LinearIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_TAB = 0;
    public static final int MODE_WRAP_TEXT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * One {left, right} pair per tab, in tab order, in the coordinates of the tabs' parent;
     * cleared and rebuilt on each layout.
     */
    private final List<float[]> spans = new ArrayList<>();
    private int mode = MODE_MATCH_TAB;
    /**
     * Picked by tab index modulo the length, so a single colour serves every tab.
     */
    private int[] colors = {0xFFFFFFFF};
    /**
     * In pixels; the line fills the bottom lineHeight pixels of this view's height.
     */
    private int lineHeight = 6;
    private int roundRadius;

    public LinearIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onTitlesLaidOut(List<View> titles) {
        spans.clear();
        for (View title : titles) {
            float left = title.getLeft();
            float right = title.getRight();
            if (mode == MODE_WRAP_TEXT && title instanceof TextView) {
                TextView text = (TextView) title;
                // Measures the whole text with the tab's own paint and centres that width on the
                // tab, which leaves the padding out; e.g. a tab from 100 to 200 with text 60 wide
                // gives 120 to 180.
                float textWidth = text.getPaint().measureText(text.getText().toString());
                float center = (left + right) / 2;
                left = center - textWidth / 2;
                right = center + textWidth / 2;
            }
            spans.add(new float[]{left, right});
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (spans.isEmpty()) {
            return;
        }
        // Both ends are clamped to the last tab, so on the last page, or a position past the list,
        // from and to are the same span and the line rests there.
        float[] from = spans.get(Math.min(position, spans.size() - 1));
        float[] to = spans.get(Math.min(position + 1, spans.size() - 1));
        // A linear blend of the two spans: from 0..100 to 100..260 at offset 0.25 gives left 25
        // and right 140.
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // The colour switches at the halfway point; e.g. position 2 at offset 0.6 takes colour
        // index 3 modulo the number of colours.
        int nearest = positionOffset < 0.5f ? position : position + 1;
        paint.setColor(colors[nearest % colors.length]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
