/*
 * Keeps one process-wide wrapper around the private preferences file named by NAME. init must run
 * first, and App does it at start; until then getInstance returns null. Writes use apply, so they
 * are saved asynchronously while reads see the new value at once.
 */
package com.calvemex.weathers.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，须先由 Application 调用 init(Context)
 */
public class SharedPreUtils {

    private static final String NAME = "weathers";
    private static SharedPreUtils sInstance;
    private final SharedPreferences mSharedPreferences;

    private SharedPreUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SharedPreUtils(context.getApplicationContext());
    }

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

}
