package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.stub.RemoteServer;
import com.calvemex.weathers.ui.dialog.DeleteDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;
import com.calvemex.weathers.ui.fragment.ChangyongFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My devices: saving from the control screens, the grid's rooms, opening, deleting and on/off. */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    /**
     * The Robolectric application, used as the context for intents and for RemoteDb.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RemoteServer server;
    /**
     * Set by myDevices. fragment() and the EventBus test read it, so myDevices must be called
     * first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // RemoteDb and EventBus are process-wide singletons: each test starts with its own.
        for (Field f : new Field[]{RemoteDb.class.getDeclaredField("mRemoteDb"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            // The fields are private static, so access has to be forced. Passing null as the
            // target is how a static field is set.
            f.setAccessible(true);
            f.set(null, null);
        }
        // Work subscribed on Schedulers.io() then runs on the calling thread, so a click's
        // database or network call completes inside that click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        server.pointUrls();
        Constants.mac = "a1b2c3";
    }

    @After
    public void tearDown() {
        // The server is closed and the io scheduler handler restored, so later tests get the
        // normal scheduler back.
        server.close();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity on its My devices tab. */
    private View myDevices() {
        // setup() runs the activity through create, start, resume and visible, so the tab click
        // below has a live activity to act on.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rbt_mine).performClick();
        idle();
        return fragment().getView();
    }

    /**
     * Finds the ChangyongFragment among the activity's fragments. get() throws
     * NoSuchElementException if that tab was never built.
     */
    private ChangyongFragment fragment() {
        return (ChangyongFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChangyongFragment).findFirst().get();
    }

    /** A control screen as the matching screen opens it, saved through "more", SaveDialog and EditDialog. */
    private void save(Class<? extends Activity> screen, int type, String kfid, String title, int room) {
        // The type goes under deviceId. It ends up as the stored Remote's type, as the first test
        // checks with 12 for the socket.
        Intent intent = new Intent(app, screen).putExtra("kfid", kfid).putExtra("deviceTitle", title)
                .putExtra("deviceId", type);
        // toolBar_setting opens the first dialog, whose btn_yes leads to the edit dialog. Each
        // step reads the latest dialog, so the steps must stay in this order.
        Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.toolBar_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // A room of 0 means no room button is tapped. The first test shows the result: the plain
        // device title with label 默认.
        if (room != 0) {
            edit.findViewById(room).performClick();
        }
        edit.findViewById(R.id.rl_finish).performClick();
        idle();
    }

    /**
     * Only attached children are collected, so this reads the rows the RecyclerView has laid out
     * rather than the whole adapter.
     */
    private List<View> rows(View page, int list) {
        idle();
        RecyclerView recycler = page.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private List<String> grid(View page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(page, R.id.Recycler_Remote)) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View row(View page, String name) {
        // indexOf gives -1 for a missing name, and get(-1) then throws, so a wrong or absent name
        // fails at once instead of picking some other row.
        return rows(page, R.id.Recycler_Remote).get(grid(page).indexOf(name));
    }

    private void tapRoom(View page, String room) {
        // Clicks every room label whose text matches, then idles once so the grid refilters. A
        // room with no label is passed over without error.
        for (View label : rows(page, R.id.RecyclerView)) {
            if (((TextView) label).getText().toString().equals(room)) {
                label.performClick();
            }
        }
        idle();
    }

    private void insert(String title, String label, int type, String kfid) {
        // The sixth argument stores the remote as on; the first grid test relies on this when it
        // checks that the socket is still on.
        RemoteDb.getInstance(app).insert(new Remote(null, type, title, label, null, true, kfid));
    }

    private static Remote stored(String title) {
        // Scans every stored remote and returns the first whose title matches, or null, so it can
        // also confirm a deletion.
        for (Remote remote : new RemoteDb(RuntimeEnvironment.getApplication()).searchAll()) {
            if (remote.getTitle().equals(title)) {
                return remote;
            }
        }
        return null;
    }

    @Test
    public void savedRemotesShowInTheGridByRoomAndUnderAll() {
        View page = myDevices();
        // The stored title is room plus 的 plus device name: 卧室 with 海信电视 gives 卧室的海信电视.
        save(MovieActivity.class, 2, "20501", "海信电视", R.id.rb_woshi);
        save(SocketActivity.class, 12, "120101", "3M插座", R.id.rb_canting);
        // Finished with no room tapped: the device's own name, in the default room.
        save(MovieActivity.class, 2, "20101", "创维电视", 0);
        assertEquals(List.of("卧室的海信电视", "餐厅的3M插座", "创维电视"), grid(page));
        Remote socket = stored("餐厅的3M插座");
        assertEquals(12, socket.getType());
        assertEquals("120101", socket.getKfid());
        assertEquals("默认", stored("创维电视").getLabel());

        // Tapping a room label narrows the grid to that room's remotes only.
        tapRoom(page, "卧室");
        assertEquals(List.of("卧室的海信电视"), grid(page));
        tapRoom(page, "餐厅");
        assertEquals(List.of("餐厅的3M插座"), grid(page));
        // rbt_all lifts the room filter, so all three saved remotes show again.
        page.findViewById(R.id.rbt_all).performClick();
        idle();
        assertEquals(3, grid(page).size());
    }

    @Test
    public void theOnOffIconFlipsTheFlagAndATapOpensTheScreenInThatStateWhichItWritesBack() {
        insert("卧室的海信电视", "卧室", 2, "20501");
        insert("餐厅的3M插座", "餐厅", 12, "120101");
        View page = myDevices();
        ImageView onOff = row(page, "卧室的海信电视").findViewById(R.id.iv_off);
        // Only the tapped row's flag flips. The icon turns to icon_off and the database follows,
        // while the other remote stays on.
        onOff.performClick();
        assertEquals(R.drawable.icon_off, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertFalse(stored("卧室的海信电视").getIsStart());
        assertTrue(stored("餐厅的3M插座").getIsStart());

        row(page, "卧室的海信电视").performClick();
        // The row tap only queues an intent, so the test builds MovieActivity from that intent to
        // see what it received.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MovieActivity> screen = Robolectric.buildActivity(MovieActivity.class, intent).setup();
        assertEquals("20501", screen.get().mKfid);
        // The screen opens in the off state just set in the grid.
        assertFalse(screen.get().isStart);

        // Switched on there, the remote is stored on when its screen closes.
        screen.get().findViewById(R.id.rl_power).performClick();
        idle();
        // The state is written back during teardown, so the database is checked only after
        // destroy.
        screen.pause().stop().destroy();
        assertTrue(stored("卧室的海信电视").getIsStart());
    }

    @Test
    public void aLongPressAsksThenDeletesWithoutOpeningTheRemoteAndKeepsTheShownFilter() {
        insert("卧室的海信电视", "卧室", 2, "20501");
        insert("餐厅的3M插座", "餐厅", 12, "120101");
        View page = myDevices();
        // A room filter is set first, so the event below can be seen to reset it.
        tapRoom(page, "卧室");
        // A remote saved meanwhile shows every remote again, under "all".
        insert("书房的欧普灯泡", "书房", 11, "110101");
        // The fragment is sent a RemoteEvent after the insert; the grid then shows all three
        // remotes, the new one included, rather than only the 卧室 room.
        EventBus.getDefault().post(new RemoteEvent());
        assertEquals(3, grid(page).size());

        View socket = row(page, "餐厅的3M插座");
        // Down and up share the down time, with two seconds of looper time between them, far
        // beyond Android's long-press timeout, so the row gets a long press rather than a click.
        long down = SystemClock.uptimeMillis();
        socket.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        socket.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // No activity was started, so the long press did not also count as a tap that opens the
        // remote.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertNull(stored("餐厅的3M插座"));
        // The grid still shows every remaining remote, not just one room, so the delete kept the
        // all filter.
        assertEquals(List.of("卧室的海信电视", "书房的欧普灯泡"), grid(page));
    }

    @Test
    public void theFragmentLeavesEventBusWhenItsViewGoes() {
        myDevices();
        ChangyongFragment before = fragment();
        assertTrue(EventBus.getDefault().isRegistered(before));
        // recreate rebuilds the activity and its fragments. The old instance must have left
        // EventBus, and the new one must be registered.
        main.recreate();
        assertFalse(EventBus.getDefault().isRegistered(before));
        assertTrue(EventBus.getDefault().isRegistered(fragment()));
    }
}
