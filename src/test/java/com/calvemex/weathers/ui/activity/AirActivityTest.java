/*
 * Checks, through a ScreenDriver, the air conditioner's frames written as P-M-T-S-D-X strings, and
 * that saved remotes opened with no stored mac or key type fetch both before they send. Each test
 * gets a new driver in setUp, which is closed in tearDown.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.standin.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The air conditioner's state sent with each key, and remotes opened after a restart. */
@RunWith(RobolectricTestRunner.class)
public class AirActivityTest {

    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** P-M-T-S-D-X: temperature 16..30 °C (T 0..14) stops at its bounds, mode, direction and speed cycle. */
    @Test
    public void eachKeySendsTheWholeStateWithinItsBounds() throws Exception {
        // With key type "2", model 10102's expected strings end in "X". Model 10101 later ends in
        // "0".
        Constants.Retype = "2";
        driver.open(AirActivity.class, "10102", true);
        List<String> sent = new ArrayList<>();
        // The screen opens at T 10 (26 °C), so four taps send 11..14, and 14 is 30 °C. The fifth
        // tap is refused with a toast, sends nothing and adds nothing to sent.
        for (int t = 11; t <= 14; t++) {
            driver.tap("tv_add");
            sent.add("0-1-" + t + "-0-0-X");
        }
        driver.tap("tv_add");
        assertEquals("已经是最高温度了", ShadowToast.getTextOfLatestToast());
        // Fourteen taps down reach T 0, which is 16 °C, and one more is refused.
        for (int t = 13; t >= 0; t--) {
            driver.tap("tv_reduce");
            sent.add("0-1-" + t + "-0-0-X");
        }
        driver.tap("tv_reduce");
        assertEquals("已经是最低温度了", ShadowToast.getTextOfLatestToast());
        assertEquals("16℃", text(R.id.tv_sheshidu));
        // Mode steps 1→2→3→4→0→1, so five taps come back to 1, the cooling label. Direction wraps
        // 0..4 after five taps, and speed wraps 0..3 after four.
        for (int mode : new int[]{2, 3, 4, 0, 1}) {
            driver.tap("rl_model");
            sent.add("0-" + mode + "-0-0-0-X");
        }
        assertEquals("模式：制冷", text(R.id.tv_modle_status));
        for (int direction : new int[]{1, 2, 3, 4, 0}) {
            driver.tap("rl_wind");
            sent.add("0-1-0-0-" + direction + "-X");
        }
        for (int speed : new int[]{1, 2, 3, 0}) {
            driver.tap("rl_windrank");
            sent.add("0-1-0-" + speed + "-0-X");
        }
        assertEquals("风力：自动", text(R.id.tv_windrank_status));
        driver.assertSent("10102", sent);

        // Power off through rl_power and btn_yes sends P 1. The wind-speed tap after it is refused
        // and sends nothing, so only one string is added.
        driver.tap("rl_power btn_yes rl_windrank");
        assertEquals("请先开启遥控器", driver.refusal());
        sent.add("1-1-0-0-0-X");
        driver.assertSent("10102", sent);
    }

    /** After a restart neither mac nor the key type is known: the screens fetch them before sending. */
    @Test
    public void savedRemotesOpenedAfterARestartRegisterAndFetchTheKeyType() throws Exception {
        Constants.mac = null;
        Constants.Retype = null;
        driver.open(AirActivity.class, "10102", true);
        // Opening the screen fetched the key type "2" before the first key.
        assertEquals("2", Constants.Retype);
        driver.tap("tv_add");
        driver.assertSent("10102", Arrays.asList("0-1-11-0-0-X"));

        // The mac from the first open is kept, so only the key type has to be fetched again.
        Constants.Retype = null; // registered by the main screen, key type still unknown
        IrEmitter.install();
        driver.open(AirActivity.class, "10101", true);
        driver.tap("tv_add");
        driver.assertSent("10101", Arrays.asList("0-1-11-0-0-0"));

        Constants.mac = null;
        IrEmitter.install();
        driver.open(MovieActivity.class, "20101", true);
        driver.tap("rl_back");
        driver.assertSent("20101", Arrays.asList("4"));
        // The stored mac must be the device value the server recorded when the app registered.
        assertEquals(driver.server.devices().values().iterator().next(), Constants.mac);
    }

    private String text(int id) {
        return ((TextView) driver.screen.findViewById(id)).getText().toString();
    }
}
