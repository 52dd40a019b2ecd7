/*
 * Sends this app's HTTP requests through RemoteRepository and reports parsed results to listener
 * interfaces. Each method builds a parameter map, runs the call on an RxJava IO thread and
 * receives its callbacks on the Android main thread, so listeners and toasts can touch the UI. The
 * remote-control calls share static state in Constants: requestMAC sets mac and requestAnjian sets
 * Retype, which the brand, model, preset and other-device requests send or branch on. Most bodies
 * pass through Tool.decode, lose a leading byte order mark and are parsed with org.json before a
 * success or fail callback.
 */
package com.calvemex.weathers.https;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.ad.util.Logger;
import com.calvemex.weathers.ad.util.Tool;
import com.calvemex.weathers.entity.Md5;
import com.calvemex.weathers.entity.OFF;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.entity.RemoteXinghao;
import com.calvemex.weathers.listener.OnOFFListener;
import com.calvemex.weathers.listener.OnOtherDeviceListener;
import com.calvemex.weathers.listener.OnRemoteDataListener;
import com.calvemex.weathers.listener.OnRemotePinpaiListener;
import com.calvemex.weathers.listener.OnRemoteXinghaoListener;
import com.calvemex.weathers.ui.util.AppDownloadManager;
import com.calvemex.weathers.ui.util.Token;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state of its own; results reach callers through the listeners passed to each
 * method, static fields in Constants, a toast or a download.
 */
public class RequestManager {
    private static final String TAG = RequestManager.class.getName();
    /**
     * Set once by getInstance and never reset.
     */
    private static RequestManager instance;
    /**
     * Holds the array most recently parsed by requestPinpai or requestXinghao; each overwrites it
     * and reads it back at once inside onNext, and since both onNext callbacks run on the main
     * thread they cannot interleave.
     */
    private static JSONArray jsonArray;

    /**
     * Returns the shared instance, creating it on first use; the second null check inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized ("") {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广告数据
     */
    public void requestOFF(OnOFFListener listener) {
        // A new random UUID per call; the same value goes twice into the token input and once as
        // the uuid parameter.
        String luuid = UUID.randomUUID().toString();
        // Joins OS type, uuid, uuid, the literal appid and the current date with underscores, then
        // hashes it with Md5.md5Decode32; with OS_TYPE 0 and uuid u the input is 0_u_u_appid_
        // followed by the date text.
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + luuid + "_" + luuid + "_" + "appid" + "_" + Tool.getCurrentDate());
        // Map values are Objects because rtype is an int while the rest are strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("rtype", Urls.OS_TYPE);
        params.put("token", token);
        params.put("uuid", luuid);
        params.put("appid", "appid");
        // subscribeOn runs the request on the IO scheduler and observeOn moves every callback to
        // the main thread, so the listener is always invoked on the UI thread.
        RemoteRepository.getInstance().requestOFF(params, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<OFF>() {
                    @Override
                    protected void subscribeActual(Observer<? super OFF> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(OFF off) {
                        // Three outcomes reach the listener: code 1 passes off.getData() to
                        // onOffSuccess, any other code gives onOffFail(0, server message), and a
                        // null item gives onOffFail(0, fixed text); transport errors use 1 in
                        // onError, so the first argument tells server replies from network
                        // failures.
                        if (off != null) {
                            Logger.outPut("debug", "off!=null");
                            if (off.getCode() == 1) {
                                Logger.outPut("debug", "off==1");
                                // off.getData() is handed over unchecked; only the code and the
                                // object itself are tested.
                                listener.onOffSuccess(off.getData());
                            } else {
                                // Non-1 codes are logged with the server message before the
                                // failure callback.
                                Logger.outPut("debug", "off!=1 " + off.getCode() + "message:" + off.getMessage());
                                listener.onOffFail(0, off.getMessage());
                            }
                        } else {
                            listener.onOffFail(0, "数据请为空");
                        }

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onOffFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 品牌列表
     */
    public void requestPinpai(int id, OnRemotePinpaiListener listener) {
        // Parameters for the brand list: the registered mac from Constants and the device type id
        // chosen by the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mac", Constants.mac);
        params.put("device_id", id);
        // Only device type 3 also sends mcity, which is Constants.LOCATION without its last
        // character; Math.max keeps an empty LOCATION from giving a negative end index, so "abc"
        // becomes "ab" and "" stays "".
        if (id == 3) {
            params.put("mcity", Constants.LOCATION.substring(0, Math.max(0, Constants.LOCATION.length() - 1)));
        }

        // Brand, model, preset, key-type, other-device, registration and update requests all go to
        // API_REMOTE_URL; only the ad and feedback requests use API_BASE_OFF_URL.
        RemoteRepository.getInstance().requestPinpai(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<RemotePinpai> list = new ArrayList<RemotePinpai>();
                            // string() reads the whole body once; Tool.decode is applied to the
                            // full text before parsing, and again to each bn field below.
                            String joStr = Tool.decode(responseBody.string());
                            // A leading U+FEFF byte order mark is dropped so the text starts with
                            // the JSON bracket the parser expects.
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            jsonArray = new JSONArray(joStr);
                            // The list keeps the order of the JSON array.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                RemotePinpai remotePinpai = new RemotePinpai();
                                // Each element must carry string fields bn and id; a missing one
                                // throws JSONException, which abandons the whole list and reports
                                // onPinpaiFail instead of a partial result.
                                remotePinpai.setBn(Tool.decode(jo.getString("bn")));
                                remotePinpai.setId(jo.getString("id"));//得到id 号
                                list.add(remotePinpai);
                            }
                            // Called once with the full list; an empty JSON array still succeeds,
                            // with an empty list.
                            listener.onPinpaiSuccess(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures and network errors both report code 1 with the same
                            // network message, so the listener cannot tell them apart.
                            listener.onPinpaiFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onPinpaiFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 型号列表
     */
    public void requestXinghao(int id, String brand_id, OnRemoteXinghaoListener listener) {
        // Same request shape as requestPinpai plus brand_id, but without the mcity case for device
        // type 3.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_id", id);
        params.put("brand_id", brand_id);
        params.put("mac", Constants.mac);
        RemoteRepository.getInstance().requestXinghao(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {
                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<RemoteXinghao> list = new ArrayList<RemoteXinghao>();
                            // Parsed exactly like the brand list: decode, drop a byte order mark,
                            // read a JSON array of bn and id objects.
                            String joStr = Tool.decode(responseBody.string());
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            // Overwrites the shared array left by any earlier brand or model
                            // request.
                            jsonArray = new JSONArray(joStr);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                RemoteXinghao remoteXinghao = new RemoteXinghao();
                                remoteXinghao.setBn(Tool.decode(jo.getString("bn")));
                                remoteXinghao.setId(jo.getString("id"));//得到id 号
                                list.add(remoteXinghao);
                            }
                            // Success delivers every model in response order; any JSONException
                            // reports onXinghaoFail(1) and no list.
                            listener.onXinghaoSuccess(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onXinghaoFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", "onError+" + e.getMessage());
                        listener.onXinghaoFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 设置预设值
     */
    public void requestData(String par, String kfid, OnRemoteDataListener listener) {
        // The preset request sends either par or a fixed keyid of 0, never both, plus the kfid and
        // registered mac.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mac", Constants.mac);
        // Constants.Retype must hold an integer string, such as the Rtype value requestAnjian
        // stores; type 3 sends keyid 0 and ignores par, and a null or non-numeric value makes
        // parseInt throw before any request is sent.
        if (Integer.parseInt(Constants.Retype) == 3) {
            params.put("keyid", 0);
        } else {
            params.put("par", par);
        }
        params.put("kfid", kfid);
        RemoteRepository.getInstance().requestData(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Same decode and byte order mark handling as the list requests, but
                            // the reply is a JSON object rather than an array.
                            String joStr = Tool.decode(responseBody.string());
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            // Each of the six fields read below is required, and a missing one
                            // reports onDataFail(1).
                            JSONObject jsonObject = new JSONObject(joStr);
                            RemoteData data = new RemoteData();
                            // cmode, conoff, cwind, cwinddir and irdata are copied as strings
                            // without checking their contents.
                            data.setCmode(jsonObject.getString("cmode"));
                            data.setConoff(jsonObject.getString("conoff"));
                            data.setCtemp(jsonObject.getString("ctemp").substring(0, 1));
                            data.setCwind(jsonObject.getString("cwind"));
                            data.setCwinddir(jsonObject.getString("cwinddir"));
                            data.setIrdata(jsonObject.getString("irdata"));
                            // RemoteData reaches the listener only after every field is copied, so
                            // a partial object is never delivered.
                            listener.onDataSuccess(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onDataFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", e.getMessage());
                        listener.onDataFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * Fetches the remote type for kfid and stores it in Constants.Retype; there is no listener, so
     * callers learn nothing of completion, and requestData reads the stored value.
     */
    public void requestAnjian(String kfid) {
        // Only mac and kfid are sent; the server's reply, not the caller, chooses the type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mac", Constants.mac);
        params.put("kfid", kfid);
        RemoteRepository.getInstance().requestAnjian(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Same decode and byte order mark handling as the other remote
                            // replies, then a JSON object with an Rtype field.
                            String joStr = Tool.decode(responseBody.string());
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            JSONObject jsonObject = new JSONObject(joStr);
                            // Only a successful parse changes Retype; parse and network failures
                            // are logged and leave the previous value in place.
                            Constants.Retype = jsonObject.getString("Rtype");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 其他遥控
     */
    public void requestOtherDevice(String id, String kfid, OnOtherDeviceListener listener) {
        // mac is set while adding a remote; after a restart a saved remote registers first, then sends
        if (Constants.mac == null && listener instanceof Context) {
            // Registration is chained only when the listener is also a Context, because requestMAC
            // needs one; its callback repeats this call, and each path that calls onMacSuccess
            // first sets a non-null mac, so the repeat goes on to the request instead of
            // registering again.
            requestMAC((Context) listener, () -> requestOtherDevice(id, kfid, listener));
            return;
        }
        // id is sent under keyid, alongside kfid and the registered mac.
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", Constants.mac);
        params.put("keyid", id);
        params.put("kfid", kfid);
        RemoteRepository.getInstance().requestOtherDevice(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String joStr = Tool.decode(responseBody.string());
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            // Only irdata is read from the reply; it is wrapped in an OtherDevice
                            // for onOtherSuccess, and a missing field reports onOtherFail(1).
                            JSONObject jsonObject = new JSONObject(joStr);
                            OtherDevice otherDevice = new OtherDevice();
                            otherDevice.setIrdata(jsonObject.getString("irdata"));
                            listener.onOtherSuccess(otherDevice);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onOtherFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", e.getMessage());
                        listener.onOtherFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 注册
     */
    public void requestMAC(Context context, OnMacListener listener) {
        // Registers the device and stores the server-assigned mac in Constants.mac, which the
        // remote-control requests send; onMacSuccess is the only callback and is also used on
        // failure.
        HashMap<String, String> params = new HashMap<>();
        // The value from Tool.getIMSI with colons removed is sent as mac when it has at least five
        // characters; a shorter one is replaced by the fixed string 020000000000.
        if (Tool.getIMSI(context).replaceAll(":", "").length() < 5) {
            params.put("mac", "020000000000");
        } else {
            // Tool.getIMSI is called again here for the value actually sent.
            params.put("mac", Tool.getIMSI(context).replaceAll(":", ""));
        }
        // tokens comes from Token.getTokens and username is a fixed string.
        params.put("tokens", Token.getTokens());
        params.put("username", "示例单位");
        RemoteRepository.getInstance().requestMAC(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String joStr = Tool.decode(responseBody.string());
                            // The decoded reply is logged before parsing, so the raw registration
                            // result shows in the log even when parsing fails.
                            Logger.outPut("kd", "result = " + joStr);
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            JSONObject jsonObject = new JSONObject(joStr);
                            // A returned mac of "0" is not kept; it and the JSONException and
                            // onError paths below store DEFAULT_MAC_PLACEHOLDER instead, so
                            // whenever onMacSuccess runs, Constants.mac is non-null.
                            if (!jsonObject.getString("mac").equals("0")) {
                                // Any value other than "0" is stored as given, with no format
                                // check.
                                Constants.mac = jsonObject.getString("mac");
                            } else {
                                Constants.mac = "DEFAULT_MAC_PLACEHOLDER";
                            }
                            // Callers waiting on registration, like the retry in
                            // requestOtherDevice, continue from this call.
                            listener.onMacSuccess();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not the expected JSON is treated like a reply of "0":
                            // the fixed mac is stored and the listener still gets onMacSuccess.
                            Constants.mac = "DEFAULT_MAC_PLACEHOLDER";
                            listener.onMacSuccess();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure also ends in onMacSuccess after storing the fixed mac,
                        // so callers such as requestOtherDevice proceed instead of waiting.
                        Constants.mac = "DEFAULT_MAC_PLACEHOLDER";
                        Logger.outPut("kd", e.getMessage());
                        listener.onMacSuccess();
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 版本升级
     *
     * @param context
     */
    public void requestApk(Context context, Activity mActivity) {
        // Asks the server whether an update exists for the installed version code; the reply
        // decides whether a download starts, and nothing is reported back to the caller.
        HashMap<String, String> params = new HashMap<>();
        // version_num is the result of Tool.getVersionCode, called once for the parameter and
        // again for the log line.
        params.put("version_num", Tool.getVersionCode(context));
        Logger.outPut("kd", "version_num=" + Tool.getVersionCode(context));
        RemoteRepository.getInstance().requestApk(params,
                Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String joStr = Tool.decode(responseBody.string());
                            // Logged before the byte order mark is removed, so the log shows
                            // exactly what Tool.decode returned.
                            Logger.outPut("kd", "result=" + joStr);
                            if (joStr != null && joStr.startsWith("\uFEFF")) {
                                joStr = joStr.substring(1);
                            }
                            JSONObject jsonObject = new JSONObject(joStr);
                            // Downloading starts only when is_update is the string "1"; any other
                            // value, or a reply without it, does nothing visible.
                            if (jsonObject.getString("is_update") == "1" || jsonObject.getString("is_update").equals("1")) {
                                String url = jsonObject.getString("update_link");
                                // The download manager is built on the given Activity and passed
                                // the update_link URL, the app_name string resource and the fixed
                                // text 正在下载.
                                AppDownloadManager appDownloadManager = new AppDownloadManager(mActivity);
                                Logger.outPut("kd", "url=" + url);
                                appDownloadManager.downloadApk(url, context.getString(R.string.app_name), "正在下载");

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; there is no update prompt and no
                        // listener for this request.
                        Logger.outPut("kd", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * 反馈信息
     */
    public void requestFeedBack(Context context, String feedback_info, String feedback_contact, Activity mActivity) {
        // Uses the same token scheme as requestOFF, with a fresh UUID, and goes to the ad base URL
        // rather than the remote URL.
        String luuid = UUID.randomUUID().toString();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + luuid + "_" + luuid + "_" + "appid" + "_" + Tool.getCurrentDate());
        HashMap<String, Object> params = new HashMap<>();
        params.put("rtype", Urls.OS_TYPE);
        params.put("token", token);
        params.put("uuid", luuid);
        params.put("appid", "appid");
        // Device description built from Build.BRAND, Build.MODEL and Build.VERSION.RELEASE, with
        // Chinese labels for brand, model and version.
        params.put("feedback_phonemodel", "品牌：" + Build.BRAND + "  型号：" + Build.MODEL + "  版本号：" + Build.VERSION.RELEASE);
        // feedback_info and feedback_contact are sent as given, with no length or empty check
        // here.
        params.put("feedback_info", feedback_info);
        params.put("feedback_contact", feedback_contact);
        RemoteRepository.getInstance().requestFeedBack(params,
                Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    public boolean hasObservers() {
                        Logger.outPut("kd", "hasObservers");
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        Logger.outPut("kd", "hasThrowable");
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        Logger.outPut("kd", "hasComplete");
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        Logger.outPut("kd", "getThrowable");
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            Logger.outPut("kd", "result=" + Tool.decode(responseBody.string()));
                            // Any received body shows the success toast, whatever it contains; the
                            // body is only logged.
                            Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the user sees no toast when submission
                        // fails.
                        Logger.outPut("kd", "onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }


}
