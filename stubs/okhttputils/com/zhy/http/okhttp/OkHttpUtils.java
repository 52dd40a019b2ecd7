// Stand-in for okhttputils (com.zhy.http.okhttp): request builders over OkHttp with callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    /** System property naming a base URL (e.g. http://127.0.0.1:8080) that takes every request. */
    public static final String REDIRECT_PROPERTY = "okhttputils.redirect";

    /**
     * When set (or when the system property is), every request goes to this scheme, host and port
     * instead of its own, keeping its path and query.
     */
    public static volatile String redirectBaseUrl;

    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (OkHttpUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** The url with the redirect applied (unchanged when no redirect is set). */
    public static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = redirectBaseUrl != null ? redirectBaseUrl : System.getProperty(REDIRECT_PROPERTY);
        if (base == null || base.isEmpty()) {
            return target;
        }
        HttpUrl redirect = HttpUrl.get(base);
        return target.newBuilder()
                .scheme(redirect.scheme())
                .host(redirect.host())
                .port(redirect.port())
                .build();
    }
}
