/*
 * Holds one process-wide OkHttpClient and builds Retrofit instances around it, so every base URL
 * shares its connection pool and threads. Each getRetrofit call builds a new Retrofit whose
 * services return RxJava2 types and parse JSON bodies with Gson.
 */
package com.calvemex.weathers.https;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes a Retrofit for a base URL: RxJava2 call adapter, Gson converter (for OFF), one shared OkHttpClient.
 */
public class RemoteHelper {

    private static RemoteHelper sInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static RemoteHelper getInstance() {
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteHelper();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit(String baseUrl) {
        // Retrofit requires the base URL's path to end with a slash, and build throws otherwise.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
