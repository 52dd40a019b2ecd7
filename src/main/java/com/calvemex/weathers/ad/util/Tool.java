/*
 * Static helpers with no shared state: decoding percent-encoded backend replies, picking a device
 * identifier, reading the app's version code and formatting dates and durations.
 */
package com.calvemex.weathers.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工具方法
 */
public class Tool {

    /**
     * 还原后台回复的传输编码（百分号编码，UTF-8）
     */
    public static String decode(String str) {
        // Null passes through as null, because URLDecoder would throw on it.
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so returning the input undecoded here is only a
            // formality.
            return str;
        }
    }

    /**
     * 设备标识：IMSI，读不到时取 WLAN MAC，都没有时为空串
     */
    public static String getIMSI(Context context) {
        String id = null;
        // Any failure, such as a missing permission or a null manager, is logged and leaves id
        // null so the MAC fallback is tried.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getSubscriberId();
        } catch (Exception e) {
            Logger.outPut("Tool", "getSubscriberId: " + e.getMessage());
        }
        // An empty subscriber id counts as missing, the same as null.
        if (id == null || id.isEmpty()) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                id = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                Logger.outPut("Tool", "getMacAddress: " + e.getMessage());
            }
        }
        // Never returns null: with neither source available the caller gets an empty string.
        return id == null ? "" : id;
    }

    /**
     * The version code as text, or "0" if the package cannot be found.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * 当天日期 yyyyMMdd
     */
    public static String getCurrentDate() {
        // Eight digits, year then month then day, zero-padded, in the device's time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒数转 mm:ss
     */
    public static String getTime(int ms) {
        // Integer division drops the leftover milliseconds, so 125999 gives 125 seconds and prints
        // 02:05; minutes are not capped at 59, so 6000000 prints 100:00.
        int second = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

}
