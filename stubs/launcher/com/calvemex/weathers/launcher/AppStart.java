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
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.weathers.standin.IrEmitter;
import com.calvemex.weathers.stub.RemoteServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * {@code mvn -B -ntp test -Dtest=AppStart -Dtaps=rl_movie,back,...}: starts the stand-in server on 127.0.0.1 and points
 * Urls at it, installs the stand-in IR emitter, launches the manifest's launcher activity, prints the screen, then
 * takes each tap (a view id name, optionally {@code id@fx,fy} to touch at that fraction of the view, or {@code back})
 * and prints the screen after it, with any toast and IR transmission. PNGs of the screen go to target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private IrEmitter ir;
    private int irShown;
    private CharSequence lastToast;
    private int shot;

    @Test
    public void start() throws Exception {
        try (RemoteServer server = RemoteServer.start()) {
            server.pointUrls();
            ir = IrEmitter.install();
            System.out.println("== stand-in server " + server.url() + ", IR emitter installed");
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== launch " + launch.getComponent().getClassName());
            open(launch);
            settle();
            print("start");
            String taps = System.getProperty("taps", "");
            for (String tap : taps.split(",")) {
                if (tap.trim().isEmpty()) {
                    continue;
                }
                tap(tap.trim());
                settle();
                print("after " + tap.trim());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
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
            shadowOf(Looper.getMainLooper()).idle();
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
                stack.peek().restart().start().resume();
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
        String[] idAndPoint = tap.split("@");
        View view = find(root(), idAndPoint[0]);
        if (view == null) {
            System.out.println("   no visible view with id " + idAndPoint[0]);
            return;
        }
        if (idAndPoint.length > 1 || !view.isClickable()) {
            float fx = 0.5f, fy = 0.5f;
            if (idAndPoint.length > 1) {
                String[] f = idAndPoint[1].split(",");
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

    /** The topmost shown view with that id name (the one a touch reaches: pagers and overlays reuse ids). */
    private View find(View v, String idName) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return idName.equals(idName(v)) && v.getGlobalVisibleRect(new Rect()) ? v : null;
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
                + (d != null ? " + " + d.getClass().getSimpleName() : ""));
        List<String> tappable = new ArrayList<>();
        walk(top().getWindow().getDecorView(), "   ", tappable);
        if (d != null) {
            System.out.println("   -- dialog " + d.getClass().getSimpleName());
            walk(d.getWindow().getDecorView(), "   ", tappable);
        }
        System.out.println("   tappable: " + String.join(" ", tappable));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
        }
        lastToast = toast;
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
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + (id != null ? id : "(no id)") + ": " + text);
            }
        }
        if (id != null && (v.isClickable() || v.getClass().getName().startsWith("com.calvemex"))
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
