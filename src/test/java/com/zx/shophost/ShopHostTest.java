/*
 * Runs the example host under Robolectric, with ShopHostApp as the application and a ShopServer
 * class rule that is started once for the class. The single test checks the user id set at
 * startup, and the web fragment placed in the host's container together with its loaded URL. It
 * then follows the shop button to TKShopHomeActivity and waits, idling and sleeping, until that
 * screen's pager has five pages. Finally it reads the tab titles by walking the whole view tree.
 */
package com.zx.shophost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.fragment.TKSearchBarH5Fragment;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example host's start, as the host app runs it: its Application sets the SDK up, its screen
 * shows the SDK's web home, and its button opens the shop home with the backend's categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class ShopHostTest {

    /**
     * A ClassRule must be public static; the one server serves every test in the class.
     */
    @ClassRule
    public static final ShopServer server = new ShopServer();

    @Test
    public void hostShowsWebHomeAndOpensShopHomeWithServerTabs() throws Exception {
        // Robolectric creates the configured Application before the test body runs, so the id is
        // already set here.
        assertEquals(ShopHostApp.USER_ID, TaoKeUtil.getUserId());

        ShopHostActivity host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
        Fragment web = host.getSupportFragmentManager().findFragmentById(host.fragmentContainer.getId());
        assertTrue(web instanceof TKSearchBarH5Fragment);
        WebView webView = web.getView().findViewById(R.id.webView);
        // The web home must have loaded the host URL by the time setup() returns.
        assertEquals("https://sdk-host.example/tkSdk/", webView.getUrl());

        host.shopButton.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TKShopHomeActivity.class.getName(), next.getComponent().getClassName());
        TKShopHomeActivity shop = Robolectric.buildActivity(TKShopHomeActivity.class, next).setup().get();
        ViewPager pager = shop.findViewById(R.id.viewpager);
        // The categories arrive asynchronously, so the loop alternates idling the main looper with
        // short real sleeps. After 10 seconds it stops, and the assertions below report any
        // shortfall.
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter().getCount() < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> tabs = new ArrayList<>();
        collectTabs(shop.getWindow().getDecorView(), tabs);
        assertEquals(Arrays.asList("精选", "女装", "食品", "美妆", "家居"), tabs);
        assertEquals(5, pager.getAdapter().getCount());
    }

    /**
     * A depth-first walk that adds TabTitleView texts in view order. It does not look inside a
     * TabTitleView.
     */
    private static void collectTabs(View view, List<String> tabs) {
        if (view instanceof TabTitleView) {
            tabs.add(((TabTitleView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }
}
