/*
 * Gives callers one shared entry point to RemoteApi: each request method takes the form fields
 * plus a base URL, asks RemoteHelper for a Retrofit built for that URL, creates the service and
 * returns the call's Observable. Because the URL comes with each call, requests through the same
 * instance can target different hosts. The mRetrofit and mRemoteApi fields only ever hold the pair
 * from the most recent call.
 */
package com.calvemex.weathers.https;

import com.calvemex.weathers.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class RemoteRepository {

    private static RemoteRepository sInstance;
    private Retrofit mRetrofit;
    private RemoteApi mRemoteApi;

    /**
     * 这里使用了双重判断同步锁
     */
    public static RemoteRepository getInstance() {
        // Creates the single instance lazily on first use; the inner null check stops two threads
        // that both passed the outer one from each building an instance.
        if (sInstance == null) {
            // The lock is held on RemoteHelper.class, so it is shared with any other code that
            // synchronizes on that class.
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A new Retrofit and service are made on each request. The fields keep only the latest pair;
     * the lock keeps a concurrent caller from overwriting them before this one returns its own.
     */
    public synchronized RemoteApi getRemoteApi(String url) {

        // Nothing is cached by URL in this class, so every request method pays for building a
        // service.
        mRetrofit = RemoteHelper.getInstance().getRetrofit(url);
        mRemoteApi = mRetrofit.create(RemoteApi.class);
        return mRemoteApi;
    }

    /**
     * Each wrapper only forwards; no request is sent until the returned Observable is subscribed.
     */
    public Observable<OFF> requestOFF(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestOFF(map);
    }

    public Observable<ResponseBody> requestMAC(HashMap<String, String> map, String url) {
        return getRemoteApi(url).requestMAC(map);
    }

    public Observable<ResponseBody> requestPinpai(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestPinpai(map);
    }

    public Observable<ResponseBody> requestXinghao(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestXinghao(map);
    }

    public Observable<ResponseBody> requestData(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestData(map);
    }

    public Observable<ResponseBody> requestAnjian(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestAnjian(map);
    }

    public Observable<ResponseBody> requestOtherDevice(HashMap<String, String> map, String url) {
        return getRemoteApi(url).requestOtherDevice(map);
    }

    public Observable<ResponseBody> requestApk(HashMap<String, String> map, String url) {
        return getRemoteApi(url).requestApk(map);
    }

    public Observable<ResponseBody> requestFeedBack(HashMap<String, Object> map, String url) {
        return getRemoteApi(url).requestFeedBack(map);
    }

}
