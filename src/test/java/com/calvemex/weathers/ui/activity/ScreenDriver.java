package com.calvemex.weathers.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.standin.IrEmitter;
import com.calvemex.weathers.stub.RemoteServer;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens a control screen against the stand-in backend and emitter, taps its keys, checks what was sent. */
class ScreenDriver implements AutoCloseable {

    final RemoteServer server;
    final IrEmitter ir = IrEmitter.install();
    Activity screen;

    ScreenDriver() throws IOException {
        // requests run on the tapping thread, replies come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        server.pointUrls();
        Constants.mac = "a1b2c3";
        Constants.Retype = "1";
    }

    /** The screen as a saved remote opens it: kfid and power state. */
    Activity open(Class<? extends Activity> cls, String kfid, boolean on) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("kfid", kfid).putExtra("IsStart", on);
        screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Space-separated taps: a view id name (in the dialog on top if it has one, else on the screen),
     * "id@fx:fy" touches the view at that fraction of its size, "cellN" the keypad's N-th key.
     */
    void tap(String taps) {
        for (String tap : taps.split(" ")) {
            if (tap.startsWith("cell")) {
                RecyclerView keys = dialog().findViewById(R.id.RecyclerView);
                keys.findViewHolderForAdapterPosition(Integer.parseInt(tap.substring(4))).itemView.performClick();
            } else if (tap.contains("@")) {
                String[] p = tap.split("[@:]");
                View v = view(p[0]);
                float x = v.getWidth() * Float.parseFloat(p[1]), y = v.getHeight() * Float.parseFloat(p[2]);
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            } else {
                view(tap).performClick();
            }
            idle();
        }
    }

    View view(String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        return v != null ? v : screen.findViewById(id);
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The message a refused key shows: HongwaiDialog's text, else the latest toast. */
    String refusal() {
        Dialog d = dialog();
        if (d instanceof HongwaiDialog) {
            d.dismiss();
            return ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each transmission at 38 kHz with the pattern the backend gives for this kfid and key (keyid, or par on the AC). */
    void assertSent(String kfid, List<String> keys) throws Exception {
        List<IrEmitter.Transmission> sent = ir.transmissions();
        assertEquals("transmissions for " + keys, keys.size(), sent.size());
        for (int i = 0; i < keys.size(); i++) {
            assertEquals(38000, sent.get(i).frequency);
            assertArrayEquals(keys.get(i), pattern(kfid, keys.get(i)), sent.get(i).pattern);
        }
    }

    /** What the stand-in answers for the key, irdata less its leading carrier field. */
    private int[] pattern(String kfid, String key) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/keyevent.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mac=x&kfid=" + kfid + (key.contains("-") ? "&par=" : "&keyid=") + key).getBytes(UTF_8));
        }
        String reply = URLDecoder.decode(new String(c.getInputStream().readAllBytes(), UTF_8), UTF_8);
        String[] irdata = new JSONObject(reply).getString("irdata").split(",");
        return Arrays.stream(irdata).skip(1).mapToInt(Integer::parseInt).toArray();
    }

    @Override
    public void close() {
        server.close();
        RxJavaPlugins.reset();
    }
}
