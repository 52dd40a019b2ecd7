/*
 * Process-wide entry point of the SDK, with all state kept in static fields. initUtil creates the
 * single instance once, and its constructor fills in the application context, screen size and user
 * id that the static getters return. getTKFragment builds one of two H5 fragments from that
 * context. getProxy lazily creates one shared video cache proxy, and startTKShopHome opens the
 * shop home screen with an optional HeadConfig extra. initUtil must be called with a real
 * Application before any getter or fragment method, or those values stay null or 0.
 */
package com.zx.taokesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.base.TKBaseH5Fragment;
import com.zx.taokesdk.core.fragment.TKH5Fragment;
import com.zx.taokesdk.core.fragment.TKSearchBarH5Fragment;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.widget.MyFileNameGenerator;

public class TaoKeUtil {
    public static final int TK_FRAGMENT_FIRST = 1;
    public static final int TK_FRAGMENT_SECOND = 2;


    private static int mHeight;
    private static int mWidth;
    private static Application mApplication;
    private static Context mContext;
    private static volatile TaoKeUtil mInstance = null;
    private static String USER_ID;
    private static HttpProxyCacheServer proxy;

    /**
     * Writes static fields rather than instance fields, so every later static call sees these
     * values. A null id, or one that is empty after trimming, is replaced by a fixed default id.
     */
    protected TaoKeUtil(Application application, String id) {
        mApplication = application;
        mContext = application.getApplicationContext();
        float[] wxh = CommonUtil.getScreenSize(mContext);
        mWidth = (int) wxh[0];
        mHeight = (int) wxh[1];
        if (id != null && !CommonUtil.isEmpty(id.trim())) {
            USER_ID = id;
        } else {
            USER_ID = "123456789";
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static int getHeight() {
        return mHeight;
    }

    /**
     * Passes nulls, so it only returns the instance an earlier initUtil call created.
     */
    protected static TaoKeUtil getInstance() {
        return initUtil(null, null);
    }

    /**
     * Builds the proxy on the first call from the stored application context, then returns that
     * same object on every later call.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

    public static Fragment getTKFragment(int type) {
        return getTKFragment(type, null);
    }

    /**
     * A type other than TK_FRAGMENT_FIRST or TK_FRAGMENT_SECOND returns null, and headConfig may
     * be null.
     */
    public static Fragment getTKFragment(int type,HeadConfig headConfig) {
        TKBaseH5Fragment tkBaseH5Fragment = null;
        switch (type) {
            case TK_FRAGMENT_FIRST:
                tkBaseH5Fragment = new TKSearchBarH5Fragment("https://sdk-host.example/tkSdk/", headConfig);
                break;
            case TK_FRAGMENT_SECOND:
                Context instance = getContext();
                int color;
                // A missing config, or a bgColor of 0, falls back to the white colour resource.
                if(headConfig!=null && headConfig.getBgColor()!=0){
                    color = headConfig.getBgColor();
                }else {
                    color= instance.getResources().getColor(R.color.white);
                }
                // Only the RGB channels are used, so alpha is dropped. Each channel is padded to
                // two hex digits: 0xFF0A1B2C gives "0a", "1b" and "2c", so the URL gets
                // color=0x0a1b2c.
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                StringBuffer buffer = new StringBuffer();
                String redStr = Integer.toHexString(red);
                String greenStr = Integer.toHexString(green);
                String blueStr = Integer.toHexString(blue);
                if(redStr.length()==1){
                    redStr="0"+redStr;
                }
                if(greenStr.length()==1){
                    greenStr="0"+greenStr;
                }
                if(blueStr.length()==1){
                    blueStr="0"+blueStr;
                }
                buffer.append("0x").append(redStr).append(greenStr).append(blueStr);
                tkBaseH5Fragment = new TKH5Fragment("https://mall-host.example/mmn/#/pages/product?color=" + buffer.toString(), headConfig);
                break;
        }
        return tkBaseH5Fragment;
    }

    public static String getUserId() {
        return USER_ID;
    }

    public static int getWidth() {
        return mWidth;
    }

    /**
     * Double-checked locking on the volatile field creates the instance at most once. Arguments
     * passed after the first call are ignored.
     */
    protected static TaoKeUtil initUtil(Application context, String id) {
        if (mInstance == null) {
            synchronized (TaoKeUtil.class) {
                if (mInstance == null) {
                    mInstance = new TaoKeUtil(context, id);
                }
            }
        }
        return mInstance;
    }

    private static HttpProxyCacheServer newProxy() {
        // The cache is capped at 1024 * 1024 * 1024 = 1,073,741,824 bytes, and cached files are
        // named by MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(mContext)
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    public static void startTKShopHome(Activity activity) {
        startTKShopHome(activity,null);
    }

    public static void startTKShopHome(Activity activity, HeadConfig headConfig) {
        Intent intent = new Intent(activity, TKShopHomeActivity.class);
        // A null headConfig is still put under the key, so the activity receives an absent config.
        intent.putExtra("headConfig",headConfig);
        activity.startActivity(intent);
    }
}
