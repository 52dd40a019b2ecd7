/*
 * Checks the search screen in Robolectric, with each test opening its own activity against the
 * ShopServer that the class rule starts once. The helpers follow one pattern: act on a view, then
 * poll with waitFor until the adapter or a view shows the answer, because replies arrive after the
 * action returns. search, touch and scrollToEnd each wait for the results adapter's data before a
 * test reads it through results(). History written by one activity is read by the next, so the
 * first test depends on the order of its searches and restarts.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zx.shophost.ShopHostApp;
import com.zx.shophost.ShopServer;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.bean.TKTaokeBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The search screen against the backend stand-in, job by job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class TKSearchActivityTest {

    @ClassRule
    public static final ShopServer server = new ShopServer();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10000);
    }

    /** Runs the main looper (its clock too, for layout, scrolling and delays) until done or the time is up. */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // The limit uses wall-clock time, not the looper's clock. idleFor moves Robolectric's
        // clock 20 ms per turn, and the 10 ms sleep gives other threads real time to answer.
        long end = System.currentTimeMillis() + millis;
        // On time-out the loop just ends without failing, and the caller's next assertion reports
        // the problem. With a condition that never holds, waitFor simply runs the looper for the
        // given time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static TKSearchActivity open() throws InterruptedException {
        TKSearchActivity a = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        // The hot words come from the server, so their arrival marks the screen as loaded and
        // callers do not race the first request.
        waitFor(() -> a.hotTagFlowLayout.getChildCount() > 0);
        return a;
    }

    private static List<String> tags(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child of both flow layouts is expected to be a TextView tag; any other child
            // would fail this cast.
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<TKTaokeBean> results(TKSearchActivity a) {
        // The results list is bound by a BaseQuickAdapter, whose data list is what the screen
        // shows.
        return ((BaseQuickAdapter<TKTaokeBean, ?>) a.mRecyclerView.getAdapter()).getData();
    }

    private static List<String> titles(List<TKTaokeBean> goods) {
        List<String> out = new ArrayList<>();
        for (TKTaokeBean g : goods) {
            out.add(g.getTitle());
        }
        return out;
    }

    /** Types the word and taps the search button; waits for the first page. */
    private static List<TKTaokeBean> search(TKSearchActivity a, String word) throws InterruptedException {
        a.mEditText.setText(word);
        a.mBtn.performClick();
        waitFor(() -> !results(a).isEmpty());
        return results(a);
    }

    private static View item(RecyclerView list, int position, int id) throws InterruptedException {
        // A row's holder exists only after layout, so the looper runs until the row at that
        // position is laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Touches a sort button and waits for the re-sorted first page. */
    private static void touch(TKSearchActivity a, View v) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // A down event and then an up event 10 ms later, both at (1, 1) inside the view, reach it
        // the way a finger tap would.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> !results(a).isEmpty());
    }

    /** Scrolls the results to their end, which asks for the next page, and lets it come in. */
    private static void scrollToEnd(TKSearchActivity a, int expected) throws InterruptedException {
        int before = results(a).size();
        a.mRecyclerView.scrollBy(0, -50);
        a.mRecyclerView.smoothScrollToPosition(before - 1);
        // The first wait lasts until the list hits its bottom or a new page has come in. The
        // second lasts until the expected count is in and the loading footer is gone. With pages
        // of 5, before = 5 and expected = 10.
        waitFor(() -> !a.mRecyclerView.canScrollVertically(1) || results(a).size() != before);
        waitFor(() -> results(a).size() == expected && !footerShown(a));
        assertEquals(expected, results(a).size());
        assertFalse(footerShown(a));
    }

    private static boolean footerShown(TKSearchActivity a) {
        // The loading footer is found as a visible ProgressBar among the refresh layout's direct
        // children.
        for (int i = 0; i < a.mRefreshLayout.getChildCount(); i++) {
            View child = a.mRefreshLayout.getChildAt(i);
            if (child instanceof ProgressBar && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default order for 口红, shared by the suggestion test and the sort test.
     */
    private static final List<String> LIPSTICKS_BY_SALES = Arrays.asList("口红礼盒套装五支装", "滋润唇膏口红不沾杯", "丝绒雾面口红哑光持久");

    @Test
    public void opensWithHotWordsAndHistoryStoredOnceAndCleared() throws Exception {
        ActivityController<TKSearchActivity> first = Robolectric.buildActivity(TKSearchActivity.class).setup();
        TKSearchActivity a = first.get();
        waitFor(() -> a.hotTagFlowLayout.getChildCount() > 0);
        // The server's hot words in the order they are laid out; child 7 is T恤, which the
        // suggestion test relies on.
        assertEquals(Arrays.asList("连衣裙", "零食", "面膜", "口红", "茶叶", "收纳盒", "防晒霜", "T恤", "芒果", "四件套",
                "炒锅", "半身裙", "牛肉干", "铁观音"), tags(a.hotTagFlowLayout));
        assertEquals(0, a.hisTagFlowLayout.getChildCount());
        search(a, "口红");
        search(a, "面膜");
        // Searching 口红 again leaves a single entry and puts it first, so the history reads 口红, 面膜.
        search(a, "口红");
        // The first activity is destroyed before a second one opens, so the history must come from
        // storage, not from the screen.
        first.pause().stop().destroy();

        TKSearchActivity b = open();
        assertEquals(Arrays.asList("口红", "面膜"), tags(b.hisTagFlowLayout));
        b.histClean.performClick();
        assertEquals(0, b.hisTagFlowLayout.getChildCount());
        // A third, fresh activity shows the clearing was stored, not only removed from the screen.
        assertEquals(0, open().hisTagFlowLayout.getChildCount());
    }

    @Test
    public void suggestionTagAndButtonEachSearch() throws Exception {
        TKSearchActivity a = open();
        a.mEditText.requestFocus();
        // Typing while the box has focus brings up suggestions from the server; 连衣 gives 连衣裙
        // first.
        a.mEditText.setText("连衣");
        waitFor(() -> a.assoLayout.getVisibility() == View.VISIBLE);
        assertEquals("连衣裙", ((TextView) item(a.assoRecyclerView, 0, R.id.tk_assoc_word)).getText().toString());
        item(a.assoRecyclerView, 0, R.id.tk_assoc_row).performClick();
        waitFor(() -> !results(a).isEmpty());
        assertEquals(View.GONE, a.assoLayout.getVisibility());
        assertEquals(View.VISIBLE, a.dataLayout.getVisibility());
        assertEquals(View.GONE, a.tagLayout.getVisibility());
        assertEquals(Arrays.asList("纯棉宽松休闲衬衫连衣裙", "法式复古方领泡泡袖连衣裙", "夏季碎花雪纺连衣裙女中长款"), titles(results(a)));

        // A tag tapped while the search box has the focus searches, and no suggestions cover the results.
        TKSearchActivity b = open();
        b.mEditText.requestFocus();
        // Child 7 of the hot words is T恤.
        b.hotTagFlowLayout.getChildAt(7).performClick();
        waitFor(() -> !results(b).isEmpty());
        assertEquals("T恤", b.mEditText.getText().toString());
        assertEquals(Arrays.asList("冰丝修身打底T恤女", "印花字母短袖T恤上衣", "纯棉圆领短袖T恤女宽松"), titles(results(b)));
        // Suggestions get 1 s to appear; waitFor does not fail on time-out, and the next line
        // requires that they never showed.
        waitFor(() -> b.assoLayout.getVisibility() == View.VISIBLE, 1000);
        assertEquals(View.GONE, b.assoLayout.getVisibility());

        // A fresh screen searched by the button gives the default order for 口红.
        assertEquals(LIPSTICKS_BY_SALES, titles(search(open(), "口红")));
    }

    @Test
    public void sortsBySalesAndPriceBothWays() throws Exception {
        TKSearchActivity a = open();
        assertEquals(LIPSTICKS_BY_SALES, titles(search(a, "口红")));
        // Touching sales reverses the default order: A, B, C becomes C, B, A.
        touch(a, a.sortSales);
        assertEquals(Arrays.asList("丝绒雾面口红哑光持久", "滋润唇膏口红不沾杯", "口红礼盒套装五支装"), titles(results(a)));
        touch(a, a.sortPrice);
        assertTrue(a.sortPrice.isChecked());
        assertEquals(Arrays.asList("丝绒雾面口红哑光持久", "口红礼盒套装五支装", "滋润唇膏口红不沾杯"), titles(results(a)));
        // A second touch on price reverses the order the first touch gave.
        touch(a, a.sortPrice);
        assertEquals(Arrays.asList("滋润唇膏口红不沾杯", "口红礼盒套装五支装", "丝绒雾面口红哑光持久"), titles(results(a)));
    }

    @Test
    public void loadsMoreUntilTheEndGoesBackToTopAndPagesAgainAfterResort() throws Exception {
        TKSearchActivity a = open();
        // The stand-in has at most 12 goods for a word: pages of 5 give 5, 10, 12, then an empty page (the end).
        Field pageSize = TKSearchActivity.class.getDeclaredField("pageSize");
        // pageSize is private, so it is set through reflection. It is set before the first search
        // so every request, including the first, asks for 5.
        pageSize.setAccessible(true);
        pageSize.setInt(a, 5);
        assertEquals(5, search(a, "装").size());
        scrollToEnd(a, 10);
        scrollToEnd(a, 12);
        // Scrolling past 12 fetches the empty page, and the count must stay at 12 with the footer
        // hidden.
        scrollToEnd(a, 12);
        // The back-to-top button is shown once the list has been scrolled down.
        assertEquals(View.VISIBLE, a.moveTop.getVisibility());

        a.moveTop.performClick();
        // This waitFor's condition never holds, so it just runs the looper for 1 s while the
        // smooth scroll reaches the top.
        waitFor(() -> false, 1000); // the smooth scroll to the top
        assertEquals(View.GONE, a.moveTop.getVisibility());
        assertEquals(0, ((GridLayoutManager) a.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // Re-sorting loads from the first page again, so the count drops back to one page of 5 and
        // paging starts over.
        touch(a, a.sortPrice);
        assertEquals(5, results(a).size());
        scrollToEnd(a, 10);
    }

    @Test
    public void resultTapOpensDetailWithGoodsId() throws Exception {
        TKSearchActivity a = open();
        List<TKTaokeBean> found = search(a, "口红");
        item(a.mRecyclerView, 1, R.id.tk_goods_root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TKDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the 口红 results is goods 1023, and the detail screen gets that id as its sid
        // extra.
        assertEquals("1023", found.get(1).getGoods_id());
        assertEquals("1023", next.getStringExtra("sid"));
    }

    @Test
    public void blankKeywordAsksForOneAndNoGoodsSaysSo() throws Exception {
        TKSearchActivity a = open();
        a.mEditText.setText("  ");
        // Two spaces count as blank: the keyboard's search action shows a toast, and the results
        // area stays hidden.
        a.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.dataLayout.getVisibility());

        a.mEditText.setText("潜水艇");
        a.mBtn.performClick();
        // tv_status can be missing until the empty view is in place, so the lookup is null-checked
        // before its text is read.
        waitFor(() -> a.findViewById(R.id.tv_status) != null
                && "没有查询到相应商品".equals(((TextView) a.findViewById(R.id.tv_status)).getText().toString()));
        TextView status = a.findViewById(R.id.tv_status);
        assertEquals("没有查询到相应商品", status.getText().toString());
        // isShown also requires every ancestor to be visible, not just the status view.
        assertTrue(status.isShown());
    }
}
