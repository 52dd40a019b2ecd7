/*
 * Drives the SDK's material and category goods screens under Robolectric. Each screen is started
 * from an intent carrying a host's extras, and the tests read the adapter data and bound cells
 * once the server's answer arrives. Every test starts a screen through Screens and then waits on
 * the main looper until the RecyclerView's data is non-empty. The category test taps sort tabs and
 * compares prices and sales against the first load. The paging test scrolls until a page comes
 * back empty, then checks that a sort touch or a pull at the top starts over from the first page.
 */
package com.zx.taokesdk.core.activity;

import static com.zx.taokesdk.core.activity.Screens.data;
import static com.zx.taokesdk.core.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zx.shophost.ShopHostApp;
import com.zx.shophost.ShopServer;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.bean.TKTaokeBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The material and category goods lists, opened by intent as a host opens them: paged, sorted,
 * a tap opens the goods' detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class GoodsListsTest {

    /**
     * As a ClassRule, one server is set up for the whole class, not once per test.
     */
    @ClassRule
    public static final ShopServer server = new ShopServer();

    /**
     * Returns only after the first page is bound, so callers can read data(...) at once.
     */
    private static TKCategoryActivity category(String cid, String keyword) throws InterruptedException {
        Intent intent = Screens.intent(TKCategoryActivity.class).putExtra("cid", cid).putExtra("keyword", keyword);
        TKCategoryActivity screen = Screens.start(TKCategoryActivity.class, intent);
        Screens.waitFor(() -> !data(screen.mRecyclerView).isEmpty());
        return screen;
    }

    /**
     * Collects each goods' actual price in list order; the cast holds because this adapter's items
     * are TKTaokeBean.
     */
    private static List<Float> prices(TKCategoryActivity screen) {
        List<Float> prices = new ArrayList<>();
        for (Object goods : data(screen.mRecyclerView)) {
            prices.add(((TKTaokeBean) goods).getActual_price());
        }
        return prices;
    }

    /** A sort button tapped; the list empties and refills in the new order. */
    private static void sortBy(TKCategoryActivity screen, View button) throws InterruptedException {
        Screens.tap(button);
        // The wait assumes the category under test holds nine goods; with any other count it runs
        // the full 10 s and the next assertion sees a partial list.
        Screens.waitFor(() -> data(screen.mRecyclerView).size() == 9);
    }

    @Test
    public void materialListShowsTheCuratedGoodsAndOpensTheirDetail() throws Exception {
        Intent intent = Screens.intent(TKMaterialActivity.class)
                .putExtra("type", 0).putExtra("mid", "3767").putExtra("title", "精选好物");
        TKMaterialActivity screen = Screens.start(TKMaterialActivity.class, intent);
        Screens.waitFor(() -> !data(screen.mRecyclerView).isEmpty());
        assertEquals("精选好物", screen.mTitle.getText().toString());
        // The material list shows all 12 goods of this mid in one load.
        assertEquals(12, data(screen.mRecyclerView).size());
        View first = screen.mRecyclerView.getChildAt(0);
        // These values fit together: original 140.9 minus the 20 coupon gives the 120.9 price.
        assertEquals("20元", text(first, R.id.tk_goods_coupon));
        assertEquals("￥120.9", text(first, R.id.tk_goods_price));
        assertEquals("140.9", text(first, R.id.tk_goods_origin_price));
        assertEquals("约返￥2.96", text(first, R.id.tk_goods_rebate));

        // Screens.click idles the looper afterwards; otherwise the later click on mBack could be
        // swallowed.
        Screens.click(first.findViewById(R.id.tk_goods_root));
        // Only the intent handed to startActivity is checked; the detail screen itself is not
        // started.
        Intent detail = Screens.next(screen);
        assertEquals(TKDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("sid"));
        Screens.click(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryListSortsByPopularitySalesAndPriceAndOpensTheDetail() throws Exception {
        TKCategoryActivity screen = category("2", "食品");
        assertEquals("食品", screen.mTitle.getText().toString());
        // mixed is the default popularity order, and up and down are its sorted copies: [3, 1, 2]
        // gives up [1, 2, 3] and down [3, 2, 1].
        List<Float> mixed = prices(screen);
        List<Float> up = new ArrayList<>(mixed);
        Collections.sort(up);
        List<Float> down = new ArrayList<>(up);
        Collections.reverse(down);

        // The first tap on the price tab sorts ascending; a second tap on the same tab flips the
        // order to descending.
        sortBy(screen, screen.sortPrice);
        assertEquals(up, prices(screen));
        sortBy(screen, screen.sortPrice);
        assertEquals(down, prices(screen));
        sortBy(screen, screen.sortSale);
        // Sales must not rise down the list; starting at MAX_VALUE lets the first item pass any
        // count.
        int sales = Integer.MAX_VALUE;
        for (Object goods : data(screen.mRecyclerView)) {
            assertTrue(((TKTaokeBean) goods).getMonth_sales() <= sales);
            sales = ((TKTaokeBean) goods).getMonth_sales();
        }
        sortBy(screen, screen.sortRenqi);
        // Going back to popularity must restore the first load's order exactly.
        assertEquals(mixed, prices(screen));

        TKTaokeBean goods = (TKTaokeBean) data(screen.mRecyclerView).get(0);
        // In this list the tappable cell root is root_linearlayout, not tk_goods_root as in the
        // material list.
        Screens.click(screen.mRecyclerView.getChildAt(0).findViewById(R.id.root_linearlayout));
        Intent detail = Screens.next(screen);
        assertEquals(goods.getGoods_id(), detail.getStringExtra("sid"));
        // A default of -1 makes a missing fcode extra fail unless the goods' fcode is itself -1.
        assertEquals(goods.getFcode(), detail.getLongExtra("fcode", -1));
        Screens.click(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagingAppendsPagesAndEndsAtAnEmptyPage() throws Exception {
        // The whole shop (no category, no keyword): 36 goods, pages of 20.
        TKCategoryActivity screen = category("", "");
        // The footer view is fetched once and kept; only its visibility changes.
        View footer = Screens.footer(screen.mRefreshLayout);
        assertEquals(20, data(screen.mRecyclerView).size());
        Screens.scrollToEnd(screen.mRecyclerView);
        Screens.waitFor(() -> data(screen.mRecyclerView).size() > 20);
        // 20 + 16 = 36: the second page brings the remaining 16 goods.
        assertEquals(36, data(screen.mRecyclerView).size());
        Screens.advance(600);
        Screens.scrollToEnd(screen.mRecyclerView);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Each poll moves the clock 100 ms, because waitFor idles with the clock standing and the
        // footer hides only as time passes.
        Screens.waitFor(() -> { Screens.advance(100); return footer.getVisibility() == View.GONE; });
        screen.mRecyclerView.scrollBy(0, -300);
        Screens.scrollToEnd(screen.mRecyclerView);
        // After the empty page, scrolling away and back to the end asks for no further page.
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(36, data(screen.mRecyclerView).size());

        // A finger down on a sort tab empties the list at once, no cell left to tap; the new
        // order pages again from its start.
        long now = SystemClock.uptimeMillis();
        // Only the down event is sent here, so the list can be checked between finger down and up.
        screen.sortSale.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Screens.advance(500);
        assertNull(screen.mRecyclerView.findViewById(R.id.root_linearlayout));
        screen.sortSale.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // After the up, the new order loads only its first page of 20.
        Screens.waitFor(() -> data(screen.mRecyclerView).size() == 20);
        Screens.scrollToEnd(screen.mRecyclerView);
        assertEquals(View.VISIBLE, footer.getVisibility());
        Screens.waitFor(() -> data(screen.mRecyclerView).size() == 36);

        // A pull at the top loads the first page again, and the refresh ends.
        screen.mRecyclerView.scrollToPosition(0);
        Screens.advance(600);
        Screens.pull(screen.mRefreshLayout);
        // The refresh header is the second-to-last child, just before the footer.
        View header = screen.mRefreshLayout.getChildAt(screen.mRefreshLayout.getChildCount() - 2);
        Screens.waitFor(() -> data(screen.mRecyclerView).size() == 20 && header.getVisibility() == View.GONE);
        assertEquals(20, data(screen.mRecyclerView).size());
        assertEquals(View.GONE, header.getVisibility());

        // The material list ends the same way; its cells show a coupon exactly for goods with one.
        TKMaterialActivity material = Screens.start(TKMaterialActivity.class,
                Screens.intent(TKMaterialActivity.class).putExtra("mid", "3767"));
        Screens.waitFor(() -> !data(material.mRecyclerView).isEmpty());
        Screens.scrollToEnd(material.mRecyclerView);
        View materialFooter = Screens.footer(material.mRefreshLayout);
        assertEquals(View.VISIBLE, materialFooter.getVisibility());
        Screens.waitFor(() -> materialFooter.getVisibility() == View.GONE);
        material.mRecyclerView.scrollBy(0, -300);
        Screens.scrollToEnd(material.mRecyclerView);
        assertEquals(View.GONE, materialFooter.getVisibility());
        material.mRecyclerView.scrollToPosition(0);
        // headerRows is 0 because the material list has no header row, so adapter positions equal
        // data indices.
        Screens.assertCouponShownIffCoupon(material.mRecyclerView, 0, R.id.tk_goods_coupon_box,
                item -> ((TKMaterialBean) item).getCoupon_amount());
        // Likewise the rebate badge, for goods with a rebate (the last one here has none).
        ((TKMaterialBean) data(material.mRecyclerView).get(11)).setFcode(0);
        Screens.assertCouponShownIffCoupon(material.mRecyclerView, 0, R.id.tk_goods_rebate,
                item -> ((TKMaterialBean) item).getFcode());
    }
}
