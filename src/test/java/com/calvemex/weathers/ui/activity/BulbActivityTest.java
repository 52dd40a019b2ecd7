/*
 * Taps brightness boxes 1, 2 and 4 and checks that boxes 1–4 all end checked and the label reads
 * 80%. Four lit boxes giving 80% makes each box worth 20%.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bulb's brightness boxes: the lit boxes and the label agree. */
@RunWith(RobolectricTestRunner.class)
public class BulbActivityTest {

    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aBoxAboveTheLitOnesLightsTheBoxesBelowIt() {
        driver.open(BulbActivity.class, "110101", true);
        driver.tap("wind1 wind2 wind4");
        for (String box : new String[]{"wind1", "wind2", "wind3", "wind4"}) {
            assertTrue(box, ((CheckBox) driver.view(box)).isChecked());
        }
        assertEquals("80%", ((TextView) driver.view("tv_index")).getText().toString());
    }
}
