/*
 * Runs one test per row of a twelve-row table: a name, a control screen, its kfid, a
 * space-separated list of keys and the codes expected to be sent. Each run opens the screen
 * switched off, taps the first key, and expects a refusal, no checked key and nothing sent. It
 * then taps power, every key, and power with btn_yes, and expects exactly the listed codes. The
 * first code is power on and the last is power off. The middle codes need not match taps one to
 * one: the vacuum sends five codes for two keys.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Checkable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/**
 * Each control screen, opened off: its key is refused (and left unchecked), then power on, the keys, power
 * off confirmed in ShutDownDialog, each sent as the backend's code for that model and key (par states on the AC).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ControlScreensTest {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"TV", MovieActivity.class, "20101", "ll_123 cell10", "1 26 1"},
                {"AC", AirActivity.class, "10101", "tv_add", "0-1-10-0-0-0 0-1-11-0-0-0 1-1-11-0-0-0"},
                {"projector", ProjctorActivity.class, "80101", "roundView@0.5:0.1", "1 4 1"},
                {"IPTV", IPTVActivity.class, "70101", "roundView@0.5:0.5", "1 9 1"},
                {"set-top box", STBActivity.class, "30501", "rl_jingyin", "1 13 1"},
                {"air purifier", AirPurgeActivity.class, "60101", "ll_model rbt_two ll_wink rbt_three", "1 4 3 1"},
                {"vacuum", SweepActivity.class, "130101", "rbt_zhongdian ll_chongdian", "1 10 8 2 1"},
                {"amplifier", SoundActivity.class, "90101", "roundView@0.1:0.5", "1 6 1"},
                {"water heater", HotWaterActivity.class, "100101", "iv_model", "1 2 1"},
                {"socket", SocketActivity.class, "120101", "rl_lianwang", "2 10 3"},
                {"bulb", BulbActivity.class, "110101", "rl_model rbt_three", "2 14 3"},
                {"DVD", DVDActivity.class, "40101", "iv_play", "1 10 1"},
        });
    }

    private final Class<? extends Activity> screen;
    private final String kfid;
    private final String keys;
    private final List<String> sent;
    private ScreenDriver driver;

    /**
     * name is used only by the runner, through {0}, to title each run.
     */
    public ControlScreensTest(String name, Class<? extends Activity> screen, String kfid, String keys, String sent) {
        this.screen = screen;
        this.kfid = kfid;
        this.keys = keys;
        // The expected codes are split on single spaces, in send order.
        this.sent = Arrays.asList(sent.split(" "));
    }

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void powerOnAKeyAndPowerOffSendTheBackendsCodes() throws Exception {
        driver.open(screen, kfid, false);
        // Only the first key is tried while the screen is off. The full key string is sent after
        // power on.
        String key = keys.split(" ")[0];
        driver.tap(key);
        assertEquals("请先开启遥控器", driver.refusal());
        // A view that is not Checkable passes; a Checkable one must not stay checked after the
        // refused tap.
        assertFalse(driver.view(key) instanceof Checkable && ((Checkable) driver.view(key)).isChecked());
        driver.assertSent(kfid, Collections.emptyList());

        driver.tap("rl_power");
        driver.tap(keys);
        driver.tap("rl_power btn_yes");
        driver.assertSent(kfid, sent);
    }
}
