/*
 * Drives MainActivity under Robolectric. It checks that the two radio buttons swap the pager
 * between ShouyeFragment and ChangyongFragment, and that a first back press only shows a toast
 * while a second one shows ExitDialog. Each interaction is followed by idling the main looper, so
 * that posted work runs before the assertions read the result.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentPagerAdapter;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ui.dialog.ExitDialog;
import com.calvemex.weathers.ui.fragment.ChangyongFragment;
import com.calvemex.weathers.ui.fragment.ShouyeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test-class instance for every test method, so each test gets its own fully
     * set-up activity and no page or dialog state carries over.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Asks the adapter for the item at the current pager position and returns that item's class.
     * The cast fails if the adapter is not a FragmentPagerAdapter.
     */
    private Class<?> shownPage() {
        return ((FragmentPagerAdapter) main.mViewPager.getAdapter())
                .getItem(main.mViewPager.getCurrentItem()).getClass();
    }

    @Test
    public void theRadioButtonsSwitchHomeAndMyDevices() {
        assertEquals(ShouyeFragment.class, shownPage());
        main.findViewById(R.id.rbt_mine).performClick();
        // Idling lets the page change posted by the click take effect before the shown page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChangyongFragment.class, shownPage());
        main.findViewById(R.id.rbt_shouye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShouyeFragment.class, shownPage());
    }

    @Test
    public void backTwiceOpensTheExitDialog() {
        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After the first press, only the toast may appear and no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());
        pressBack();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void pressBack() {
        // Both the down and the up event are sent, as for a real key press, and the looper is
        // idled afterwards so the handling completes.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
