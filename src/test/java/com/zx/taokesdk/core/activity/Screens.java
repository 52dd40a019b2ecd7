package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.ToDoubleFunction;

/** Starting the SDK's goods screens by intent, as a host app does, and waiting for the backend. */
final class Screens {

    private Screens() {
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Animations never step back behind the last time AnimationUtils reported, which a
        // former test left ahead of this test's clock: asked once here, it takes this clock.
        AnimationUtils.currentAnimationTimeMillis();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main thread (clock standing) until done, for up to 10 s of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main thread's clock on in frame steps (animations, delayed posts). */
    static void advance(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** SmartRefreshLayout's load-more spinner, its last child. */
    static View footer(ViewGroup refreshLayout) {
        return refreshLayout.getChildAt(refreshLayout.getChildCount() - 1);
    }

    /** Scrolls the list to its end, which asks for the next page (its answer not yet taken). */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
    }

    /**
     * A click, then the main thread runs: ButterKnife's click listeners take no further click
     * (in any test) until it has.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap (down, up) on the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the view down from its top (a refresh). */
    static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The alpha a view's (zero-length, kept) alpha animation leaves it at; 1 without one. */
    static float alpha(View view) {
        Animation animation = view.getAnimation();
        if (animation == null) {
            return 1f;
        }
        Transformation t = new Transformation();
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        return t.getAlpha();
    }

    /**
     * Scrolls a goods grid down and back up in steps; at each step every cell on screen shows its
     * coupon view exactly when its goods has a coupon (cells are reused on the way).
     */
    static void assertCouponShownIffCoupon(RecyclerView list, int headerRows, int couponView, ToDoubleFunction<Object> coupon) {
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View cell = list.getChildAt(i);
                int at = list.getChildAdapterPosition(cell) - headerRows;
                if (at >= 0 && at < data(list).size()) {
                    assertEquals("goods " + at, coupon.applyAsDouble(data(list).get(at)) > 0,
                            cell.findViewById(couponView).getVisibility() == View.VISIBLE);
                }
            }
            list.scrollBy(0, step < 20 ? 150 : -150);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
