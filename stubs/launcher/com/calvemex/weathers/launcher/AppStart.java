// Start command for the app under Robolectric: stand-in servers and IR emitter, the manifest's launcher, taps by view id.
package com.calvemex.weathers.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvemex.weathers.standin.IrEmitter;
import com.calvemex.weathers.stub.RemoteServer;
import com.calvemex.weathers.view.QuickIndexBar;
import com.calvemex.weathers.view.RoundMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * {@code mvn -B -ntp test -Dtest=AppStart -Dtaps=rl_movie,back,...}: starts the stand-in server on 127.0.0.1 and points
 * Urls at it, installs the stand-in IR emitter, launches the manifest's launcher activity, prints the screen, then
 * takes each tap (a view id name, {@code id#n} for the n-th of several, optionally {@code id@fx:fy} to touch at that fraction of the view; {@code swipe} to
 * drag the pager on screen to its next page; {@code id=text} to type into a field; {@code back}; {@code start} to close
 * every screen and launch again)
 * and prints the screen after it, with any toast and IR transmission. A permission the app asks for is granted (the user
 * accepts). PNGs of the screen go to target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private IrEmitter ir;
    private int irShown;
    private int toasts;
    private int shot;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        try (RemoteServer server = RemoteServer.start()) {
            server.pointUrls();
            ir = IrEmitter.install();
            // The phone's location, one fix (Robolectric's geocoder finds no address: the city is empty).
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9);
            fix.setLongitude(116.4);
            fix.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
            System.out.println("== stand-in server " + server.url() + ", IR emitter installed");
            launch();
            print("start");
            String taps = System.getProperty("taps", "");
            for (String tap : taps.split(",")) {
                if (tap.trim().isEmpty()) {
                    continue;
                }
                if (tap.trim().equals("start")) {
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                    launch();
                } else {
                    tap(tap.trim());
                    settle();
                }
                print("after " + tap.trim());
            }
        }
    }

    /** Starts the manifest's launcher activity the way the home screen does. */
    private void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launch " + launch.getComponent().getClassName());
        open(launch);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper while replies come back from the IO threads, following started and finished activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== start " + next.getComponent().getClassName());
                open(next);
                i = 0;
                continue;
            }
            if (top().isFinishing() && stack.size() > 1) {
                System.out.println("== finish " + top().getClass().getName());
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                i = 0;
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // the user accepts: granted, and the activity hears the answer
                answered = asked;
                System.out.println("== permission asked and granted: " + String.join(" ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                i = 0;
                continue;
            }
            Thread.sleep(40);
        }
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void tap(String tap) {
        System.out.println("== tap " + tap);
        if (tap.equals("back")) {
            Activity a = top();
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        if (tap.equals("swipe")) {
            View pager = find(root(), v -> v instanceof ViewPager);
            if (pager != null) {
                drag(pager, 0.9f, 0.1f);
            }
            return;
        }
        if (tap.contains("=")) {
            String[] idAndText = tap.split("=", 2);
            View field = findById(idAndText[0]);
            if (field instanceof TextView) {
                ((TextView) field).setText(idAndText[1]);
            } else {
                System.out.println("   no visible text field with id " + idAndText[0]);
            }
            return;
        }
        String[] idAndPoint = tap.split("@");
        View view = findById(idAndPoint[0]);
        if (view == null) {
            System.out.println("   no visible view with id " + idAndPoint[0]);
            return;
        }
        if (idAndPoint.length > 1 || !view.isClickable()) {
            float fx = 0.5f, fy = 0.5f;
            if (idAndPoint.length > 1) {
                String[] f = idAndPoint[1].split(":");
                fx = Float.parseFloat(f[0]);
                fy = Float.parseFloat(f[1]);
            }
            float x = view.getWidth() * fx, y = view.getHeight() * fy;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            view.performClick();
        }
    }

    /** A finger dragged across the view at half its height, from fraction x0 to x1 of its width. */
    private void drag(View view, float x0, float x1) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = view.getWidth() * (x0 + (x1 - x0) * i / 10);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, view.getWidth() * x1, y, 0));
    }

    /** The topmost shown view that matches (the one a touch reaches: pagers and overlays reuse ids). */
    private View find(View root, Predicate<View> match) {
        List<View> all = new ArrayList<>();
        collect(root, match, all);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The shown views that match, in drawing order. */
    private void collect(View v, Predicate<View> match, List<View> into) {
        if (!v.isShown()) {
            return;
        }
        if (match.test(v) && v.getGlobalVisibleRect(new Rect())) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, into);
            }
        }
    }

    /** "id" is the topmost view with that id, "id#n" the n-th (from 1, in layout order) of those shown, e.g. a list row. */
    private View findById(String tap) {
        String[] idAndIndex = tap.split("#");
        if (idAndIndex.length == 1) {
            return find(root(), v -> tap.equals(idName(v)));
        }
        List<View> all = new ArrayList<>();
        collect(root(), v -> idAndIndex[0].equals(idName(v)), all);
        int n = Integer.parseInt(idAndIndex[1]);
        return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print(String when) {
        Dialog d = dialog();
        System.out.println("== screen (" + when + "): " + top().getClass().getSimpleName()
                + (top().isFinishing() ? " (finished)" : "")
                + (d != null ? " + " + d.getClass().getSimpleName() : ""));
        List<String> tappable = new ArrayList<>();
        walk(top().getWindow().getDecorView(), "   ", tappable);
        if (d != null) {
            System.out.println("   -- dialog " + d.getClass().getSimpleName());
            walk(d.getWindow().getDecorView(), "   ", tappable);
        }
        System.out.println("   tappable: " + String.join(" ", tappable));
        int count = ShadowToast.shownToastCount();
        if (count > toasts) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast()
                    + (count > toasts + 1 ? " (the last of " + (count - toasts) + ")" : ""));
        }
        toasts = count;
        List<IrEmitter.Transmission> sent = ir.transmissions();
        for (; irShown < sent.size(); irShown++) {
            System.out.println("   IR transmit: " + sent.get(irShown));
        }
        png(root());
    }

    private void walk(View v, String indent, List<String> tappable) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = idName(v);
        if (id != null && tappable.contains(id) && !tappable.contains(id + "#n")) {
            tappable.add(id + "#n");
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + (id != null ? id : "(no id)") + ": " + text);
            }
        }
        if (id != null && (v.isClickable() || v instanceof RoundMenuView || v instanceof QuickIndexBar)
                && !tappable.contains(id)) {
            tappable.add(id);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), indent, tappable);
            }
        }
    }

    /** Draws the screen to target/app-start/NN.png; skipped quietly where native graphics does not render. */
    private void png(View root) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/app-start");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d.png", shot++));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + file.getPath());
        } catch (Throwable e) {
            // no native graphics here: text only
        }
    }
}
