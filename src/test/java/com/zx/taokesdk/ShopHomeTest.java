/*
 * Drives the SDK's shop screens, as the example host reaches them, against one ShopServer shared
 * by the class. The server's URLs are repointed before each test because some tests redirect
 * OkHttpUtils to a dead address. openShop opens the shop home with a fixed HeadConfig, and
 * openCategory switches to a category tab and waits for its first nine goods. The tests then read
 * state directly from views and adapters: tabs by walking the view tree, goods from the list's
 * BaseQuickAdapter data, the status row and the load-more footer. Since replies arrive
 * asynchronously, checks go through await, which idles the main looper with simulated time and
 * real sleeps until a condition holds or 10 seconds pass.
 */
package com.zx.taokesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zx.shophost.ShopHostActivity;
import com.zx.shophost.ShopHostApp;
import com.zx.shophost.ShopServer;
import com.zx.taokesdk.core.activity.TKDetailActivity;
import com.zx.taokesdk.core.activity.TKH5Activity;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.fragment.TKHomeFragment;
import com.zx.taokesdk.core.fragment.TkTypeFragment;
import com.zx.taokesdk.core.util.dialog.MagicDialog;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The SDK's shop home, category browsing and web pages, reached as the example host reaches them,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class ShopHomeTest {

    /**
     * The tests check the first color as the background of the header, the search layout and the
     * web page's bar, the second as the selected tab's text color, and the third as the text color
     * of the other tabs and the web page's title.
     */
    private static final HeadConfig HEAD = new HeadConfig(0xFF2255AA, 0xFFFFEE00, 0xFFCCCCCC, true);
    @ClassRule
    public static final ShopServer server = new ShopServer();

    /**
     * Set by openShop or openCategory, or directly by a test. goods(), status(), tap() and
     * loadingMore() read page and list, so one of those must run first.
     */
    private ShopHostActivity host;
    private TKShopHomeActivity shop;
    private View page;
    private RecyclerView list;

    @Before
    public void pointUrls() {
        server.pointUrls();
    }

    @Test
    public void shopHomeTakesHeadConfigAndTabsFollowPager() throws Exception {
        openShop();
        // Five tabs means the categories from the server have arrived.
        await(() -> tabs(shop).size() == 5);
        assertEquals(0xFF2255AA, color(shop.findViewById(R.id.header_layout)));
        assertEquals(0xFF2255AA, color(shop.findViewById(R.id.searchLayout)));
        List<TabTitleView> tabs = tabs(shop);
        ViewPager pager = shop.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertSelected(tabs, 0);

        // A tab tap moves the pager, and a pager move selects the tab; both directions are
        // checked.
        tabs.get(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertSelected(tabs, 2);
        pager.setCurrentItem(4);
        idle();
        assertSelected(tabs, 4);

        // Page 0 is the featured web page; only the end of its loaded URL is checked.
        WebView featured = homePage(shop, 0).getView().findViewById(R.id.tk_h5_web);
        assertTrue(shadowOf(featured).getLastLoadedUrl().endsWith("/tkSdk/"));
        ((ViewGroup) shop.findViewById(R.id.searchLayout)).getChildAt(1).performClick();
        assertEquals(TKSearchActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabSubcategoriesSortsAndOpensDetail() throws Exception {
        openCategory(1);
        RecyclerView subcats = page.findViewById(R.id.rv_subcat);
        // 女装 has eight subcategories. Collapsed, seven show and the eighth slot is 展开; tapping it
        // shows all eight plus 折叠; tapping 折叠 returns to eight items.
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙", "牛仔裤", "外套", "卫衣", "针织衫", "展开"), names(subcats));
        subcats.getChildAt(7).findViewById(R.id.icon_image).performClick();
        idle();
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙", "牛仔裤", "外套", "卫衣", "针织衫", "风衣", "折叠"), names(subcats));
        subcats.getChildAt(8).findViewById(R.id.icon_image).performClick();
        idle();
        assertEquals(8, names(subcats).size());

        // The default comprehensive order starts with goods 1001. Price taps then alternate
        // between ascending and descending, and a sales tap sorts by sales.
        assertEquals("1001", goods().get(0).getGoods_id());
        tap(R.id.rb_price);
        assertOrdered(true, false);
        tap(R.id.rb_price);
        assertOrdered(false, false);
        tap(R.id.rb_sales);
        assertOrdered(false, true);
        tap(R.id.rb_comprehensive);
        // Back on comprehensive, the first item is 1001 again. await is needed because the reload
        // is asynchronous.
        await(() -> !goods().isEmpty() && "1001".equals(goods().get(0).getGoods_id()));

        subcats.getChildAt(1).findViewById(R.id.icon_image).performClick();
        // Selecting T恤 narrows the goods to three, each with T恤 in its title.
        await(() -> goods().size() == 3);
        for (TKTaokeBean bean : goods()) {
            assertTrue(bean.getTitle(), bean.getTitle().contains("T恤"));
        }
        list.getChildAt(1).findViewById(R.id.root_linearlayout).performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(TKDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row's goods id as sid.
        assertEquals(goods().get(1).getGoods_id(), detail.getStringExtra("sid"));
    }

    @Test
    public void lastOfAFewSubcategoriesIsSelectable() throws Exception {
        // 食品 has three subcategories, so no 展开 item: its last one is a subcategory like the others.
        openCategory(2);
        RecyclerView subcats = page.findViewById(R.id.rv_subcat);
        assertEquals(Arrays.asList("零食", "茶叶", "水果"), names(subcats));
        subcats.getChildAt(2).findViewById(R.id.icon_image).performClick();
        // Because there is no toggle, tapping the last item loads its goods instead of expanding
        // the list.
        await(() -> goods().size() == 3);
        assertEquals("海南贵妃芒果5斤装", goods().get(0).getTitle());
    }

    @Test
    public void pagesBuiltWithoutArgumentsWork() throws Exception {
        // The shop home as the system builds it again (no-argument constructor): default header, tabs.
        host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
        // Built with new and no arguments, then committed with commitNow so its view exists at
        // once.
        TKHomeFragment home = new TKHomeFragment();
        host.getSupportFragmentManager().beginTransaction().replace(host.fragmentContainer.getId(), home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        // Without a HeadConfig, the search layout falls back to red.
        assertEquals(Color.RED, color(home.getView().findViewById(R.id.searchLayout)));

        // A category page without its category: a sort tap asks for goods, and none come.
        TkTypeFragment bare = new TkTypeFragment();
        host.getSupportFragmentManager().beginTransaction().replace(host.fragmentContainer.getId(), bare).commitNow();
        idle();
        page = bare.getView();
        list = page.findViewById(R.id.rv_children);
        tap(R.id.rb_sales);
        // 暂无数据 is the single status row the list shows when no goods load.
        await(() -> "暂无数据".equals(status()));
    }

    @Test
    public void categoryListPagesToItsEndAndAgainAfterSortChange() throws Exception {
        openCategory(1);
        View moveTop = page.findViewById(R.id.fl_move);
        // Scrolling far down shows the back-to-top button and starts a load-more.
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, moveTop.getVisibility());
        assertTrue(loadingMore());
        await(() -> !loadingMore());
        // Still nine goods after the load-more finishes: no further page came, and a later scroll
        // to the bottom does not load again.
        assertEquals(9, goods().size());
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertFalse(loadingMore());

        moveTop.performClick();
        idle();
        // Back-to-top hides its button again.
        assertEquals(View.GONE, moveTop.getVisibility());
        // A sort change starts paging over, so a scroll to the bottom loads more again.
        tap(R.id.rb_sales);
        assertOrdered(false, true);
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        assertTrue(loadingMore());
    }

    @Test
    public void categorySortBarPinsAtTopWhileGoodsScrollBeneath() throws Exception {
        openCategory(1);
        // The outer list holds a header at position 0 and, at position 1, the item that holds the
        // sort bar and the goods list.
        RecyclerView parent = page.findViewById(R.id.rv_type_parent);
        View bar = (View) page.findViewById(R.id.rb_price).getParent();
        View pinParent = parent.findViewHolderForAdapterPosition(1).itemView;
        int headerHeight = parent.findViewHolderForAdapterPosition(0).itemView.getHeight();
        // Scrolling the outer list far past the header leaves the bar in the upper half of its own
        // height, with the goods list starting directly below it: pinned plus the bar's height
        // equals the list's top.
        parent.scrollBy(0, 10000);
        idle();
        RecyclerView.ViewHolder header = parent.findViewHolderForAdapterPosition(0);
        assertTrue("header still shows", header == null || header.itemView.getBottom() <= 0);
        // The bar stays in the same parent while pinned; it is not moved elsewhere.
        assertSame(pinParent, bar.getParent());
        int pinned = topIn(parent, bar);
        assertTrue("bar at " + pinned, pinned >= 0 && pinned < bar.getHeight() / 2);
        assertEquals(pinned + bar.getHeight(), topIn(parent, list));

        // Scrolling the inner list moves the goods without moving the bar.
        list.scrollBy(0, 500);
        idle();
        assertTrue(list.computeVerticalScrollOffset() > 0);
        assertEquals(pinned, topIn(parent, bar));
        list.scrollBy(0, -500);
        parent.scrollBy(0, -10000);
        idle();
        assertSame(pinParent, bar.getParent());
        // Scrolled back, the bar sits below the header again.
        assertTrue(topIn(parent, bar) > headerHeight);
    }

    /** How far below the ancestor's top the view is. */
    private static int topIn(View ancestor, View view) {
        int[] a = new int[2];
        int[] v = new int[2];
        ancestor.getLocationInWindow(a);
        view.getLocationInWindow(v);
        // Window coordinates put both views on one scale whatever scrolling lies between them;
        // only the vertical difference is returned.
        return v[1] - a[1];
    }

    @Test
    public void failedAndEmptyCategoryListsShowEmptyStateAndScreenStaysUsable() throws Exception {
        openCategory(1);
        // Sends the next requests to a port with no listener, so the sales tap fails.
        OkHttpUtils.redirectBaseUrl = deadUrl();
        tap(R.id.rb_sales);
        await(() -> "暂无数据".equals(status()));
        // Once repointed, the price tap succeeds, which shows that the failure left the screen
        // working.
        server.pointUrls();
        tap(R.id.rb_price);
        assertOrdered(true, false);
        assertEquals(9, goods().size());

        RecyclerView subcats = page.findViewById(R.id.rv_subcat);
        // Expand, then tap the eighth slot, now 风衣, which selects that subcategory. Its list comes
        // back empty, and the status row shows once the outer list scrolls down.
        subcats.getChildAt(7).findViewById(R.id.icon_image).performClick();
        idle();
        subcats.getChildAt(7).findViewById(R.id.icon_image).performClick();
        assertEquals("风衣", ((TextView) subcats.getChildAt(7).findViewById(R.id.icon_text)).getText().toString());
        ((RecyclerView) page.findViewById(R.id.rv_type_parent)).scrollBy(0, 10000);
        await(() -> "暂无数据".equals(status()));
        assertEquals(0, goods().size());
    }

    @Test
    public void failedCategoriesLeaveFeaturedTab() throws Exception {
        // With the category request failing, only the featured tab remains and a toast appears.
        OkHttpUtils.redirectBaseUrl = deadUrl();
        openShop();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(1, tabs(shop).size());
        assertEquals("精选", tabs(shop).get(0).getText().toString());
        ViewPager pager = shop.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void classifyArrowOpensH5PageWhoseBackWalksHistory() throws Exception {
        openShop();
        shop.findViewById(R.id.scroll_more_iv_bottom).performClick();
        // The arrow starts TKH5Activity by intent, so the test builds that activity from the
        // intent to inspect its views.
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(TKH5Activity.class.getName(), intent.getComponent().getClassName());
        TKH5Activity h5 = Robolectric.buildActivity(TKH5Activity.class, intent).setup().get();
        // This page's views are looked up by fixed numeric ids, not R ids.
        WebView web = h5.findViewById(1642);
        String start = "https://mall-web.example/mall/classify/classify?";
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        TextView title = h5.findViewById(1639);
        assertEquals("超级分类", title.getText().toString());
        assertEquals(0xFFCCCCCC, title.getCurrentTextColor());
        assertEquals(0xFF2255AA, color(h5.findViewById(1635)));
        View bar = h5.findViewById(1635);
        // The view with this id may be no wider than the bar is tall.
        assertTrue(h5.findViewById(1634).getWidth() <= bar.getHeight());
        int[] at = new int[2];
        ((View) web.getParent()).getLocationInWindow(at);
        // The web view's parent must start in the upper half of the root view.
        assertTrue("page below the screen: " + at[1], at[1] < bar.getRootView().getHeight() / 2);

        // With two history entries, the first back press goes back in the web view and keeps the
        // page open; the second finishes it.
        shadowOf(web).pushEntryToHistory(start);
        shadowOf(web).pushEntryToHistory("https://mall-web.example/mall/classify/list?cid=1");
        h5.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        h5.onBackPressed();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void webHomeSearchBarAndPullToReloadAndThemedProductPage() throws Exception {
        host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
        Fragment home = host.getSupportFragmentManager().findFragmentById(host.fragmentContainer.getId());
        ((ViewGroup) home.getView().findViewById(R.id.h5_search_bar)).getChildAt(1).performClick();
        assertEquals(TKSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshLayout);
        WebView web = home.getView().findViewById(R.id.webView);
        String start = shadowOf(web).getLastLoadedUrl();
        // A pull while on the start URL reloads the page.
        pull(refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        web.loadUrl("https://sdk-host.example/tkSdk/goods?id=1001");
        // Three seconds of simulated time let the delayed work from the previous pull run before
        // the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(refresh);
        // On another page the pull does not reload, so the count stays at 1; back on the start URL
        // it reloads again.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        web.loadUrl(start);
        pull(refresh);
        assertEquals(2, shadowOf(web).getReloadInvocations());

        // The product URL carries the head color's RGB in lower-case hex with the alpha dropped:
        // 0xFF0A80FF gives 0x0a80ff, and with no HeadConfig it is 0xffffff.
        assertEquals("https://mall-host.example/mmn/#/pages/product?color=0x0a80ff", productUrl(new HeadConfig(0xFF0A80FF)));
        assertEquals("https://mall-host.example/mmn/#/pages/product?color=0xffffff", productUrl(null));
    }

    @Test
    public void dialogShowsItsViewEachTimeItIsShown() {
        host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
        TextView content = new TextView(host);
        MagicDialog dialog = new MagicDialog(host).setCustomView(content);
        // Shown twice: the same custom view must appear on the second show as well as the first.
        for (int i = 0; i < 2; i++) {
            dialog.show();
            idle();
            assertTrue("showing " + i, content.isShown());
            dialog.dismiss();
            idle();
        }
    }

    private String productUrl(HeadConfig head) {
        Fragment product = TaoKeUtil.getTKFragment(TaoKeUtil.TK_FRAGMENT_SECOND, head);
        // commitNow attaches the fragment at once, so its WebView's loaded URL can be read
        // straight away.
        host.getSupportFragmentManager().beginTransaction().replace(host.fragmentContainer.getId(), product).commitNow();
        return shadowOf((WebView) product.getView().findViewById(R.id.tk_h5_web)).getLastLoadedUrl();
    }

    private void openShop() {
        host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
        TaoKeUtil.startTKShopHome(host, HEAD);
        // The start is only queued as an intent under Robolectric, so the activity is built from
        // it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TKShopHomeActivity.class.getName(), intent.getComponent().getClassName());
        shop = Robolectric.buildActivity(TKShopHomeActivity.class, intent).setup().get();
    }

    /** Opens the shop home and its tab (1 女装, 2 食品), and waits for the tab's first goods. */
    private void openCategory(int tab) throws Exception {
        openShop();
        await(() -> tabs(shop).size() == 5);
        tabs(shop).get(tab).performClick();
        idle();
        page = homePage(shop, tab).getView();
        list = page.findViewById(R.id.rv_children);
        await(() -> goods().size() == 9);
    }

    private static Fragment homePage(TKShopHomeActivity shop, int position) {
        // The pager pages are child fragments of TKHomeFragment, tagged by FragmentPagerAdapter as
        // android:switcher:<pager id>:<position>; position 1 gives android:switcher:<id>:1.
        Fragment home = shop.getSupportFragmentManager().findFragmentByTag(TKHomeFragment.class.getName());
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    @SuppressWarnings("unchecked")
    private List<TKTaokeBean> goods() {
        // Copied, so later adapter updates cannot change a list the caller is still iterating.
        return new ArrayList<>(((BaseQuickAdapter<TKTaokeBean, ?>) list.getAdapter()).getData());
    }

    /** Waits for the list of the last sort tap, then checks its order by price or by sales. */
    private void assertOrdered(boolean ascending, boolean bySales) throws Exception {
        // More than one row means a reply has arrived. Adjacent pairs are then compared, with
        // equal values allowed.
        await(() -> goods().size() > 1);
        List<TKTaokeBean> rows = goods();
        for (int i = 1; i < rows.size(); i++) {
            float before = bySales ? rows.get(i - 1).getMonth_sales() : rows.get(i - 1).getActual_price();
            float after = bySales ? rows.get(i).getMonth_sales() : rows.get(i).getActual_price();
            assertTrue(before + " then " + after, ascending ? before <= after : before >= after);
        }
    }

    /** The text of the list's status row when it shows only that row, else null. */
    private String status() {
        // Exactly one child is required, so a list that shows goods returns null.
        if (list.getChildCount() != 1) {
            return null;
        }
        TextView text = list.getChildAt(0).findViewById(R.id.tv_status);
        return text == null ? null : text.getText().toString();
    }

    private boolean loadingMore() {
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The footer is taken as the refresh layout's last child, and loading counts only while it
        // is a visible ProgressBar.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        return footer instanceof ProgressBar && footer.getVisibility() == View.VISIBLE;
    }

    private void tap(int radioId) {
        View radio = page.findViewById(radioId);
        // A real touch at (1, 1), with the up 50 ms after the down, goes through the view's touch
        // handling rather than performClick.
        long now = SystemClock.uptimeMillis();
        radio.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        radio.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static void pull(View refresh) {
        long now = SystemClock.uptimeMillis();
        // Drags down 390 pixels at x 100, from y 10 to 400 in two moves, then releases at 400.
        float[] ys = {10, 200, 400};
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, ys[2], 0));
        idle();
    }

    private static List<String> names(RecyclerView subcats) {
        List<String> names = new ArrayList<>();
        // Reads only the laid-out children, in their on-screen order.
        for (int i = 0; i < subcats.getChildCount(); i++) {
            names.add(((TextView) subcats.getChildAt(i).findViewById(R.id.icon_text)).getText().toString());
        }
        return names;
    }

    private static List<TabTitleView> tabs(TKShopHomeActivity shop) {
        List<TabTitleView> tabs = new ArrayList<>();
        collectTabs(shop.getWindow().getDecorView(), tabs);
        return tabs;
    }

    private static void collectTabs(View view, List<TabTitleView> tabs) {
        if (view instanceof TabTitleView) {
            tabs.add((TabTitleView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    private static void assertSelected(List<TabTitleView> tabs, int selected) {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab must use HEAD's second color and every other tab its third. The
            // tab's title is the failure message.
            assertEquals(tabs.get(i).getText().toString(), i == selected ? 0xFFFFEE00 : 0xFFCCCCCC, tabs.get(i).getCurrentTextColor());
        }
    }

    private static int color(View view) {
        // Assumes a ColorDrawable background; any other background throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A local address nothing listens on. */
    private static String deadUrl() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes on return, so nothing listens
        // there afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, and lets its delayed work fall due, until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws Exception {
        // Each round advances simulated time by 100 ms and sleeps 20 ms of real time so other
        // threads can deliver. After 10 real seconds the next check fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
