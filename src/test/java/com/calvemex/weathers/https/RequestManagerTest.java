/*
 * Runs each RequestManager call against a RemoteServer stub that setUp starts, with RxJava's io
 * work moved onto the test thread. Results come back through Calls, which records one name per
 * callback in arrival order. idle() drains the main looper so that those callbacks have run before
 * the assertions. Static fields in Constants (mac, Retype, LOCATION) are set before calls and read
 * after them, since the manager's behaviour and results go through them.
 */
package com.calvemex.weathers.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.entity.RemoteXinghao;
import com.calvemex.weathers.listener.OnOFFListener;
import com.calvemex.weathers.listener.OnOtherDeviceListener;
import com.calvemex.weathers.listener.OnRemoteDataListener;
import com.calvemex.weathers.listener.OnRemotePinpaiListener;
import com.calvemex.weathers.listener.OnRemoteXinghaoListener;
import com.calvemex.weathers.stub.RemoteServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job of RequestManager as the screens call it, against stubs/remote-server. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Started fresh for each test and closed in tearDown; a test may close it earlier to make the
     * requests fail.
     */
    private RemoteServer server;
    /**
     * A new recorder for each test, since JUnit builds a new instance for every test method.
     */
    private final Calls calls = new Calls();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The request runs on the test thread; its callback comes through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        // Must run before any request, so that the replies checked below come from this stub.
        server.pointUrls();
        // Defaults for every test: a device id already known and key type 1; the tests that need
        // other values change them.
        Constants.mac = "a1b2c3";
        Constants.Retype = "1";
    }

    @After
    public void tearDown() {
        server.close();
        RxJavaPlugins.reset();
    }

    private void idle() {
        // Runs every callback posted to the main looper so far; without this the listeners would
        // not yet have been called when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersTheDevice() {
        // With no id set, requestMAC registers the device with the server and stores the id it
        // gets back in Constants.mac.
        Constants.mac = null;
        RequestManager.getInstance().requestMAC(app, () -> calls.add("mac"));
        idle();
        assertEquals(List.of("mac"), calls.names);
        assertEquals(1, server.devices().size());
        assertEquals(server.devices().values().iterator().next(), Constants.mac);
    }

    @Test
    public void listsTheBrandsOfATypeWithItsHotBrands() {
        RequestManager.getInstance().requestPinpai(1, calls);
        idle();
        List<String> names = calls.names(calls.pinpai);
        assertTrue(names.containsAll(Arrays.asList("格力", "美的", "海尔", "奥克斯", "志高", "TCL", "海信", "康佳", "科龙")));
        // The first brand of type 1 has id 101, which the model test below also uses.
        assertEquals("101", calls.pinpai.get(0).getId());

        // For type 3 the brands depend on LOCATION: with this value only these three come back, in
        // this order.
        Constants.LOCATION = "北京市";
        RequestManager.getInstance().requestPinpai(3, calls);
        idle();
        assertEquals(Arrays.asList("歌华有线", "中国电信", "中国移动"), calls.names(calls.pinpai));
    }

    @Test
    public void listsTheModelsOfABrandAndTheKeyTypeOfAModel() {
        RequestManager.getInstance().requestXinghao(1, "101", calls);
        idle();
        assertEquals(Arrays.asList("Y502K", "YB0F2", "YAD0F"), calls.names(calls.xinghao));
        // The second model's id, 10102, then drives requestAnjian, which sets Constants.Retype to
        // that model's key type, here 2.
        assertEquals("10102", calls.xinghao.get(1).getId());

        RequestManager.getInstance().requestAnjian("10102");
        idle();
        assertEquals("2", Constants.Retype);
    }

    @Test
    public void givesTheIrCodeOfAKey() {
        RequestManager.getInstance().requestOtherDevice("1", "20101", calls);
        RequestManager.getInstance().requestOtherDevice("7", "20101", calls);
        idle();
        // The same key of type 1 and of type 7 for one model: the two codes must differ.
        int[] power = pattern(calls.other.get(0).getIrdata());
        // 67 durations after the leading item, starting with 9000 then 4500, and all of them
        // positive.
        assertEquals(67, power.length);
        assertEquals(9000, power[0]);
        assertEquals(4500, power[1]);
        assertTrue(Arrays.stream(power).allMatch(d -> d > 0));
        assertNotEquals(calls.other.get(0).getIrdata(), calls.other.get(1).getIrdata());
    }

    @Test
    public void givesTheIrCodeOfAnAirConditionerState() {
        // Two states that differ only in the third field must give different codes.
        RequestManager.getInstance().requestData("0-1-10-0-0-0", "10101", calls);
        RequestManager.getInstance().requestData("0-1-11-0-0-0", "10101", calls);
        // Rtype 3 sends keyid=0 instead of the state.
        Constants.Retype = "3";
        // Even with Retype 3 a full 67-duration code comes back.
        RequestManager.getInstance().requestData("0-1-10-0-0-0", "10103", calls);
        idle();
        // A single idle covers all three requests; the replies are read in request order.
        assertEquals(3, calls.data.size());
        assertEquals(67, pattern(calls.data.get(0).getIrdata()).length);
        assertNotEquals(calls.data.get(0).getIrdata(), calls.data.get(1).getIrdata());
        assertEquals(67, pattern(calls.data.get(2).getIrdata()).length);
    }

    @Test
    public void sendsFeedback() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RequestManager.getInstance().requestFeedBack(activity, "空调没反应", "", activity);
        idle();
        // The server keeps each posted form as a map; only the message and the phone-model field
        // are checked.
        assertEquals(1, server.feedback().size());
        assertEquals("空调没反应", server.feedback().get(0).get("feedback_info"));
        // The phone-model field begins with the fixed label given here, followed by the device
        // details.
        assertTrue(server.feedback().get(0).get("feedback_phonemodel").startsWith("品牌："));
    }

    @Test
    public void downloadsANewerVersionOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        RequestManager.getInstance().requestApk(app, activity);
        idle();
        // At the start the server's latest version is 2, so exactly one download is queued, for
        // that version's file.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.url() + "/apk/weathers-2.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        server.setLatestVersion(1);
        RequestManager.getInstance().requestApk(app, activity);
        idle();
        // Once the latest version is set to 1, nothing more is queued and the count stays at 1.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void readsTheAdSwitch() {
        RequestManager.getInstance().requestOFF(calls);
        idle();
        // The switch reply is passed on as its code, here 1.
        assertEquals(List.of("off 1"), calls.names);
    }

    @Test
    public void anEmptyListStillAnswers() {
        // Type 14 and brand 999 have no entries, yet the success callbacks still come, each with a
        // list of size 0.
        RequestManager.getInstance().requestPinpai(14, calls);
        RequestManager.getInstance().requestXinghao(1, "999", calls);
        idle();
        assertEquals(List.of("pinpai 0", "xinghao 0"), calls.names);
    }

    @Test
    public void failedRequestsReachTheFailCallbacks() {
        // An unknown key id reaches the other-device failure callback carrying the message shown
        // to the user.
        RequestManager.getInstance().requestOtherDevice("1", "424242", calls);
        idle();
        assertEquals(List.of("otherFail 数据请求失败，请检查当前网络"), calls.names);

        // With the server closed, each list and data request reaches its fail callback with code
        // 1, in request order.
        server.close();
        RequestManager.getInstance().requestPinpai(2, calls);
        RequestManager.getInstance().requestXinghao(2, "201", calls);
        RequestManager.getInstance().requestData("0-1-10-0-0-0", "10101", calls);
        Constants.mac = null;
        RequestManager.getInstance().requestMAC(app, () -> calls.add("mac"));
        idle();
        assertEquals(Arrays.asList("otherFail 数据请求失败，请检查当前网络", "pinpaiFail 1", "xinghaoFail 1", "dataFail 1",
                "mac"), calls.names);
        // requestMAC still calls back after its request fails, and leaves this fixed value in
        // Constants.mac.
        assertEquals("DEFAULT_MAC_PLACEHOLDER", Constants.mac);
    }

    @Test
    public void anAirConditionerReplyMissingAKeyReachesTheFailCallback() {
        // A state whose reply from the stub lacks a needed key is reported as dataFail 1, not as a
        // success.
        RequestManager.getInstance().requestData("0-9-99-0-0-0", "10101", calls);
        idle();
        assertEquals(List.of("dataFail 1"), calls.names);
    }

    private static int[] pattern(String irdata) {
        // As the screens do: the first item is dropped, the rest are durations.
        List<String> items = new ArrayList<>(Arrays.asList(irdata.split(",")));
        // The first item is dropped before parsing, so the length counts durations only: 68 items
        // give 67.
        items.remove(0);
        return items.stream().mapToInt(Integer::parseInt).toArray();
    }

    /** Records every callback in order. */
    private static class Calls implements OnRemotePinpaiListener, OnRemoteXinghaoListener, OnRemoteDataListener,
            OnOtherDeviceListener, OnOFFListener {
        final List<String> names = new ArrayList<>();
        /**
         * Replaced by each success call, so it holds only the latest list.
         */
        List<RemotePinpai> pinpai;
        List<RemoteXinghao> xinghao;
        final List<RemoteData> data = new ArrayList<>();
        final List<OtherDevice> other = new ArrayList<>();

        void add(String name) {
            names.add(name);
        }

        List<String> names(List<?> list) {
            List<String> out = new ArrayList<>();
            for (Object o : list) {
                // Anything that is not a RemotePinpai is taken to be a RemoteXinghao.
                out.add(o instanceof RemotePinpai ? ((RemotePinpai) o).getBn() : ((RemoteXinghao) o).getBn());
            }
            return out;
        }

        public void onPinpaiSuccess(List<RemotePinpai> list) { pinpai = list; add("pinpai " + list.size()); }
        /**
         * Failures record their code, except the other-device and switch failures, which record
         * the message; the assertions match these forms.
         */
        public void onPinpaiFail(int code, String msg) { add("pinpaiFail " + code); }
        public void onXinghaoSuccess(List<RemoteXinghao> list) { xinghao = list; add("xinghao " + list.size()); }
        public void onXinghaoFail(int code, String msg) { add("xinghaoFail " + code); }
        public void onDataSuccess(RemoteData d) { data.add(d); add("data"); }
        public void onDataFail(int code, String msg) { add("dataFail " + code); }
        public void onOtherSuccess(OtherDevice d) { other.add(d); add("other"); }
        public void onOtherFail(int code, String msg) { add("otherFail " + msg); }
        public void onOffSuccess(int code) { add("off " + code); }
        public void onOffFail(int code, String msg) { add("offFail " + msg); }
    }
}
