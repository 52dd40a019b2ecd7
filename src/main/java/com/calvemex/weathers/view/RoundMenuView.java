/*
 * Splits a circle sized to the view's shorter side into equal wedges, one per added menu, with an
 * optional inner disc drawn over their tips. Drawing and hit testing share the same angle math
 * (centerAngle, sweep), so a wedge's picture and its touch area line up. A touch down records the
 * region in pressed and redraws it highlighted; the matching up fires the click only if it lands
 * in the same region, and up or cancel clear the highlight.
 */
package com.calvemex.weathers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形方向键：外圈按添加顺序分段（第一段在正下方，顺时针：下、左、上、右），中间一个圆形确定键。
 * 按下的一段用其选中色填充，抬起时仍在同一段就调用它的点击监听。
 */
public class RoundMenuView extends View {

    /**
     * 外圈的一段。颜色可以是颜色值，也可以是颜色资源 id。
     */
    public static class RoundMenu {
        public int selectSolidColor;
        public int strokeColor;
        public Bitmap icon;
        public View.OnClickListener onClickListener;
    }

    /**
     * Values of pressed: NONE for no region, CORE for the inner disc, and 0 or more for a wedge
     * index.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final List<RoundMenu> roundMenus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Matrix matrix = new Matrix();

    private int coreMenuColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeColor;
    private int coreMenuStrokeSize;
    private double coreWidth;
    private Bitmap coreBitmap;
    private View.OnClickListener coreListener;

    private int pressed = NONE;

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        roundMenus.add(roundMenu);
        invalidate();
    }

    /**
     * @param coreWidth 中间圆的半径占外圈半径的比例
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuSelectColor, int coreMenuStrokeColor,
                            int coreMenuStrokeSize, double coreWidth, Bitmap coreBitmap,
                            View.OnClickListener onClickListener) {
        this.coreMenuColor = coreMenuColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.coreWidth = coreWidth;
        this.coreBitmap = coreBitmap;
        this.coreListener = onClickListener;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /**
     * Reached only when at least one menu exists, because the draw loop and indexAt both skip an
     * empty list; four menus give 90 degrees each.
     */
    private float sweep() {
        return 360f / roundMenus.size();
    }

    // 第 i 段的中心角（画布角度：0 为右，顺时针）
    private float centerAngle(int i) {
        // Segment 0 is centred on 90 degrees, which points down on a canvas whose y grows
        // downward; with four menus the centres are 90, 180, 270 and 360: down, left, up, right.
        return 90f + i * sweep();
    }

    /**
     * 颜色资源 id 取其颜色，其他数当作颜色值
     */
    private int color(int colorOrRes) {
        // 资源 id 的高 8 位是包号，不为 0
        if ((colorOrRes >>> 24) == 0) {
            return colorOrRes;
        }
        // A value with a non-zero top byte may be a plain opaque colour such as 0xFF336699; the
        // lookup then throws NotFoundException and the value is returned unchanged.
        try {
            return ContextCompat.getColor(getContext(), colorOrRes);
        } catch (Resources.NotFoundException e) {
            return colorOrRes;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float coreR = (float) (r * coreWidth);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < roundMenus.size(); i++) {
            RoundMenu menu = roundMenus.get(i);
            // The start is half a sweep before the centre, so with four menus wedge 0 spans 45 to
            // 135 degrees.
            float start = centerAngle(i) - sweep() / 2;
            if (pressed == i) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color(menu.selectSolidColor));
                canvas.drawArc(oval, start, sweep(), true, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(color(menu.strokeColor));
            canvas.drawArc(oval, start, sweep(), true, paint);
            if (menu.icon != null) {
                double a = Math.toRadians(centerAngle(i));
                // Icons sit halfway between the disc edge and the outer edge: r=100 and coreWidth
                // 0.4 put them 70 from the centre.
                float mid = (r + coreR) / 2;
                matrix.reset();
                // Matrix steps apply in order: centre the bitmap on the origin, turn it by the
                // wedge's angle, then move it to the wedge's midpoint.
                matrix.postTranslate(-menu.icon.getWidth() / 2f, -menu.icon.getHeight() / 2f);
                matrix.postRotate(centerAngle(i));
                matrix.postTranslate(cx + (float) (mid * Math.cos(a)), cy + (float) (mid * Math.sin(a)));
                canvas.drawBitmap(menu.icon, matrix, paint);
            }
        }
        if (coreWidth > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(pressed == CORE ? coreMenuSelectColor : coreMenuColor));
            canvas.drawCircle(cx, cy, coreR, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreMenuStrokeSize);
            paint.setColor(color(coreMenuStrokeColor));
            canvas.drawCircle(cx, cy, coreR, paint);
            if (coreBitmap != null) {
                canvas.drawBitmap(coreBitmap, cx - coreBitmap.getWidth() / 2f, cy - coreBitmap.getHeight() / 2f, paint);
            }
        }
    }

    /**
     * 触点落在哪里：中间圆、外圈第几段，或都不在
     */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double d = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        // A touch inside the disc never falls through to the wedges; without a core listener it
        // counts as no region.
        if (d <= r * coreWidth) {
            return coreListener != null ? CORE : NONE;
        }
        if (d > r || roundMenus.isEmpty()) {
            return NONE;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // atan2 gives -180 to 180, and the double modulo turns the offset from wedge 0's start
        // into 0 to 360. With four menus, a touch right of centre has angle 0 and offset 315, and
        // 315/90 gives wedge 3, the right one. The final modulo folds an offset that rounds to
        // exactly 360 back to wedge 0.
        double fromFirst = ((angle - (centerAngle(0) - sweep() / 2)) % 360 + 360) % 360;
        return (int) (fromFirst / sweep()) % roundMenus.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = indexAt(event.getX(), event.getY());
                invalidate();
                // Returning false for a touch outside every region lets the gesture go to other
                // views, and this view then gets none of its later events.
                return pressed != NONE;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX(), event.getY());
                // MOVE is not handled, so the highlight stays on the pressed region while the
                // finger wanders, and the click fires only if the finger lifts in that same
                // region.
                if (index == pressed) {
                    if (index == CORE) {
                        coreListener.onClick(this);
                    } else if (index >= 0 && roundMenus.get(index).onClickListener != null) {
                        roundMenus.get(index).onClickListener.onClick(this);
                    }
                }
                pressed = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = NONE;
                invalidate();
                return true;
        }
        return true;
    }
}
