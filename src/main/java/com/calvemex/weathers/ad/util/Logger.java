/*
 * Writes debug messages to logcat, printing a null message as the word null.
 */
package com.calvemex.weathers.ad.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

}
