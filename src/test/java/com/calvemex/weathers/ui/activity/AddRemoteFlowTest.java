/*
 * Drives the app under Robolectric from a tile on the main screen, through the brand list and the
 * model-matching screen, to each device's control screen, and checks the intents, dialogs and IR
 * patterns along the way. Before each test, RxJava's io scheduler is swapped for the trampoline so
 * requests finish on the calling thread, a RemoteServer is started and the app's URLs are pointed
 * at it, an IrEmitter is installed to record transmissions, and the stored mac is cleared.
 * tearDown closes the server and resets the RxJava hooks. A test chains the helpers in order:
 * main() or tap() opens a brand list, pick() opens the matching screen, and confirm() ends on a
 * control screen. Each helper idles the main looper, so queued work has run before the next
 * assertion. The geocoder shadow places every location in the static city field.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.bean.HaoHan;
import com.calvemex.weathers.standin.IrEmitter;
import com.calvemex.weathers.stub.RemoteServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Adding a remote, Home tile to the type's control screen, against stubs/remote-server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddRemoteFlowTest.CityGeocoder.class)
public class AddRemoteFlowTest {

    /** Android's geocoder (Robolectric's keeps its answers per instance): every place is in {@link #city}. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so whichever Geocoder instance the app creates reads the value the test set.
         * Tests that tap the set-top box tile assign it first, and null gives an address with no
         * locality.
         */
        static String city;

        /**
         * Ignores the coordinates and max and always returns one address in Locale.CHINA whose
         * locality is city, so two different fixes map to the same place unless the test changes
         * the field between them.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private RemoteServer server;
    private IrEmitter ir;

    @Before
    public void setUp() throws Exception {
        // With the trampoline, io work runs on the calling thread, so a server reply has arrived
        // by the time click() finishes idling the looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        server.pointUrls();
        ir = IrEmitter.install();
        // With no stored mac, the app starts unregistered in every test and has to register
        // against this test's server.
        Constants.mac = null;
        // Both permissions are granted up front so the tiles go straight on. Tests that need a
        // refusal call denyPermissions afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.close();
        RxJavaPlugins.reset();
    }

    /**
     * Idling after performClick runs any posted work, such as shown dialogs, started activities
     * and delivered results, before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches a button of the dialog the previous click opened, because the lookup goes to the
     * most recently shown dialog.
     */
    private static View dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The screen the app started last, shown. */
    private <T extends Activity> T opened(Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each start can be opened
        // only once, and a later null means nothing else was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from the started intent hands it the extras the previous screen put
        // in, such as brandId and deviceId.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * A fresh main screen is built on every call, so a loop of taps always starts from the main
     * screen and never from an earlier control screen.
     */
    private AddRemoteActivity tap(int tile) {
        click(main().findViewById(tile));
        return opened(AddRemoteActivity.class);
    }

    /**
     * Casts each adapter item to HaoHan and collects its name in row order. pick() relies on this
     * order to find a row.
     */
    private static List<String> names(AddRemoteActivity brands) {
        ListView list = brands.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((HaoHan) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    /** Taps the brand in the A–Z list. */
    private MatchingActivity pick(AddRemoteActivity brands, String name) {
        // The brand's position in names() is passed to performItemClick both as the position and
        // as the id.
        int row = names(brands).indexOf(name);
        ((ListView) brands.findViewById(R.id.listview)).performItemClick(null, row, row);
        return opened(MatchingActivity.class);
    }

    /** "已开启" ticked, then "确定", then the StartDialog's "确定" (the video ends at once). */
    private static void confirm(MatchingActivity matching) {
        click(matching.findViewById(R.id.btn_yes));
        click(dialog(R.id.btn_yes));
    }

    @Test
    public void addsATvRemote() {
        // Model 1 is tried first, and its power key gives one transmission. Answering no and
        // switching with tv_yes moves to model 2 of 2. A second power tap then gives a different
        // pattern, and confirming opens the TV screen with model 2's kfid.
        MatchingActivity matching = pick(tap(R.id.rl_movie), "创维");
        click(matching.findViewById(R.id.iv_Mat_power));
        assertEquals(1, ir.transmissions().size());
        click(dialog(R.id.btn_no));
        click(matching.findViewById(R.id.btn_no));
        click(dialog(R.id.tv_yes));
        assertEquals("正在尝试遥控器型号(2/2)", matching.tvNumber.getText().toString());
        click(matching.findViewById(R.id.iv_Mat_power));
        assertEquals(2, ir.transmissions().size());
        // Patterns are compared by content. A difference shows that the model switch changed the
        // code reaching the emitter.
        assertFalse(Arrays.equals(ir.transmissions().get(0).pattern, ir.transmissions().get(1).pattern));
        click(dialog(R.id.btn_yes));
        confirm(matching);
        Intent tv = opened(MovieActivity.class).getIntent();
        // kfid is brandId followed by a two-digit model number: "201" + "02" gives "20102".
        assertEquals("20102", tv.getStringExtra("kfid"));
        assertEquals("201", tv.getStringExtra("brandId"));
    }

    @Test
    public void modelSwitchesConfirmedBeforeTheirListArrivesWrapAround() {
        MatchingActivity matching = pick(tap(R.id.rl_movie), "创维");
        click(matching.findViewById(R.id.btn_no));
        click(dialog(R.id.tv_yes));
        // These two switches are clicked without idling, so both are confirmed before the looper
        // runs the queued list load. The single idle afterwards settles them, and the count has to
        // stay within 1..2.
        for (int i = 0; i < 2; i++) {
            matching.findViewById(R.id.btn_no).performClick();
            dialog(R.id.tv_yes).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在尝试遥控器型号(1/2)", matching.tvNumber.getText().toString());
    }

    @Test
    public void anAirConditionerTestKeySendsItsState() {
        MatchingActivity matching = pick(tap(R.id.rl_air), "格力");
        click(matching.findViewById(R.id.iv_right));
        click(dialog(R.id.tv_yes));
        click(matching.findViewById(R.id.iv_Mat_power));
        // The frame's bytes: model, state (on, cool, 16+10 °C), wind and the X of an Rtype 2 model, checksum.
        int[] frame = new int[4];
        int[] pattern = ir.transmissions().get(0).pattern;
        // Each bit is read from every second pattern entry after the first three, and an entry of
        // 1690 counts as 1. Bits fill bytes least significant first, so bit 9 lands in bit 1 of
        // frame[1].
        for (int bit = 0; bit < 32; bit++) {
            frame[bit / 8] |= (pattern[3 + 2 * bit] == 1690 ? 1 : 0) << bit % 8;
        }
        // 1 << 4 | 10 = 26: high nibble 1 and low nibble 10, the temperature offset that the
        // comment above reads as 16+10.
        assertEquals(1 << 4 | 10, frame[1]);
        assertEquals(1, frame[2]);
        click(dialog(R.id.btn_yes));
        confirm(matching);
        Intent air = opened(AirActivity.class).getIntent();
        // The confirmed air conditioner keeps the "10102" kfid chosen by the iv_right switch and
        // tv_yes, which is brand 101 with model 02.
        assertEquals("10102", air.getStringExtra("kfid"));
        assertEquals("101", air.getStringExtra("brandId"));
    }

    @Test
    public void aSetTopBoxTakesTheCityOfOneFixPerTap() {
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).simulateLocation(fix(39.9, 116.4));
        CityGeocoder.city = "北京市";
        MainActivity main = main();
        click(main.findViewById(R.id.rl_jidinghe));
        AddRemoteActivity brands = opened(AddRemoteActivity.class);
        // The list has three rows: the operator tied to the geocoded city first, then the two that
        // are listed when no city is known.
        assertEquals(Arrays.asList("歌华有线", "中国电信", "中国移动"), names(brands));
        // A later fix opens nothing more.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        shadowOf(location).simulateLocation(fix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        MatchingActivity matching = pick(brands, "歌华有线");
        click(matching.findViewById(R.id.iv_pitchon));
        confirm(matching);
        // Picking the first model and confirming gives kfid "30101": brand 301 with model 01.
        assertEquals("30101", opened(STBActivity.class).getIntent().getStringExtra("kfid"));

        // A fix with no city: the operators found everywhere.
        CityGeocoder.city = null;
        // The same main screen is tapped again rather than a fresh one, with a null city, so only
        // the two city-independent rows remain.
        click(main.findViewById(R.id.rl_jidinghe));
        assertEquals(Arrays.asList("中国电信", "中国移动"), names(opened(AddRemoteActivity.class)));
    }

    @Test
    public void aSecondSetTopBoxTapBeforeTheFixOpensOneList() {
        CityGeocoder.city = "北京市";
        MainActivity main = main();
        click(main.findViewById(R.id.rl_jidinghe));
        // Two taps before any fix, then one fix. opened() consumes a single brand list, and the
        // empty queue afterwards shows the second tap started nothing more.
        click(main.findViewById(R.id.rl_jidinghe));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        opened(AddRemoteActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTileAfterASetTopBoxWithoutLocationAsksOnlyForItsOwnPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main();
        click(main.findViewById(R.id.rl_jidinghe));
        // With location denied, the set-top box tap starts the system permission request instead
        // of a brand list.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        click(main.findViewById(R.id.rl_movie));
        // The next start after the TV tile is its own brand list, so the earlier set-top box
        // request does not block it or get asked again.
        opened(AddRemoteActivity.class);
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Both stamps come from the clocks at call time, so a fix made after
        // ShadowSystemClock.advanceBy is that much newer than one made before it.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void everyOtherTileReachesItsOwnControlScreen() {
        // Each row pairs a main-screen tile with the control screen it should reach.
        Object[][] tiles = {{R.id.rl_projctor, ProjctorActivity.class}, {R.id.rl_iptv, IPTVActivity.class},
                {R.id.rl_airpurge, AirPurgeActivity.class}, {R.id.rl_sweep, SweepActivity.class},
                {R.id.rl_sound, SoundActivity.class}, {R.id.rl_hotwater, HotWaterActivity.class},
                {R.id.rl_socket, SocketActivity.class}, {R.id.rl_bulb, BulbActivity.class}, {R.id.rl_dvd, DVDActivity.class}};
        for (Object[] tile : tiles) {
            AddRemoteActivity brands = tap((int) tile[0]);
            // The first brand in each list is taken, and its brandId is read from the matching
            // screen's intent before confirming.
            MatchingActivity matching = pick(brands, names(brands).get(0));
            String brandId = matching.getIntent().getStringExtra("brandId");
            click(matching.findViewById(R.id.iv_pitchon));
            confirm(matching);
            // The cast is unchecked because the table holds plain Objects.
            @SuppressWarnings("unchecked")
            Intent screen = opened((Class<? extends Activity>) tile[1]).getIntent();
            // iv_pitchon keeps the first model, so kfid is brandId + "01".
            assertEquals(brandId + "01", screen.getStringExtra("kfid"));
            assertEquals(brandId, screen.getStringExtra("brandId"));
        }
    }

    @Test
    public void aHotBrandReachesTheSameBrandAsTheList() {
        AddRemoteActivity brands = tap(R.id.rl_movie);
        RecyclerView hot = brands.findViewById(R.id.RecyclerView);
        // The row at adapter position 4 of the hot-brand RecyclerView is tapped.
        click(hot.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_remen));
        // Reading the hot tap's intent removes it from the queue, so the next tap() opens the
        // list's own brand screen.
        Intent fromHot = shadowOf(app).getNextStartedActivity();
        assertEquals("海信", fromHot.getStringExtra("name"));
        Intent fromList = pick(tap(R.id.rl_movie), "海信").getIntent();
        assertEquals("205", fromList.getStringExtra("brandId"));
        // The hot row must carry the same brandId, "205", as the list row with the same name.
        assertEquals(fromList.getStringExtra("brandId"), fromHot.getStringExtra("brandId"));
    }

    @Test
    public void aFailedBrandOrModelRequestShowsItsMessageAndTheScreenStaysUsable() throws Exception {
        // A first start: no permission yet, so no registration; granted, then the network is down.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = main();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.close();
        click(main.findViewById(R.id.rl_movie));
        AddRemoteActivity brands = opened(AddRemoteActivity.class);
        // The brand list still opens, and the failed brand request shows its toast.
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        click(brands.findViewById(R.id.iv_back));
        // Back still finishes the brand screen after the failure.
        assertTrue(brands.isFinishing());

        // The matching screen is built directly with deviceId 2 and brandId "201" while the server
        // is down, so its model request fails.
        Intent models = new Intent(app, MatchingActivity.class).putExtra("deviceId", 2).putExtra("brandId", "201");
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, models).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据请求失败，请检查当前网络", ShadowToast.getTextOfLatestToast());
        // A new server is started, and pointUrls is called again so that the app's requests reach
        // it.
        server = RemoteServer.start();
        server.pointUrls();
        click(matching.findViewById(R.id.btn_no));
        click(dialog(R.id.tv_yes));
        // The next model switch loads the list from the restarted server and reaches model 2 of 2,
        // showing the failure did not leave the screen stuck.
        assertEquals("正在尝试遥控器型号(2/2)", matching.tvNumber.getText().toString());
    }
}
