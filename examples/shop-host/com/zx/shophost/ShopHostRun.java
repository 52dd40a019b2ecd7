// Example host app of the shopping SDK: its start command under Robolectric (mvn -B -ntp test -Dtest=ShopHostRun).
package com.zx.shophost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.taokesdk.stub.TaokeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the SDK's backend stand-in on 127.0.0.1, points the SDK at it, opens the example screen
 * as the host app would, taps "进入商城" and prints what each screen shows: every visible text
 * with its view's id. Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class ShopHostRun {

    @Test
    public void run() throws Exception {
        TaokeServer server = TaokeServer.start();
        try {
            server.pointUrls();
            System.out.println("backend stand-in: " + server.url());
            ShopHostActivity host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
            print(host);
            host.shopButton.performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shop = Robolectric.buildActivity(screen, next).setup().get();
            settle(3000);
            print(shop);
        } finally {
            server.close();
        }
    }

    /** Lets the main thread run what the backend's answers posted, for up to the given time. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), activity.getResources());
    }

    private static void printTexts(View view, Resources res) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + idName(view, res) + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), res);
            }
        }
    }

    /** The id's resource name, or its number for ids set from code (such as 1634). */
    private static String idName(View view, Resources res) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "-";
        }
        return (id >>> 24) != 0 ? res.getResourceEntryName(id) : String.valueOf(id);
    }
}
