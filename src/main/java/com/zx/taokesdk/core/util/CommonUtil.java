package com.zx.taokesdk.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.zx.taokesdk.TaoKeUtil;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Request signing, time formats, toasts, screen and bar sizes, and small number conversions.
 */
public class CommonUtil {

    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();
    private static String uuid;

    /**
     * 随机串: 16 lowercase letters and digits, sent and signed beside the timestamp.
     */
    public static String getNonce() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            builder.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 签名: the fields sorted by key, joined as key=value with '&' (null values as ""), then the
     * lowercase hex MD5 of that text. The map holds exactly the fields the request signs, never
     * "sign" itself.
     */
    public static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            String value = params.get(key);
            builder.append(key).append('=').append(value == null ? "" : value);
        }
        return md5(builder.toString());
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One id per process, sent with the video requests and folded into their token.
     */
    public static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        return uuid;
    }

    public static void showToast(String message) {
        Context context = TaoKeUtil.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static Resources resources(Context context) {
        return context == null ? Resources.getSystem() : context.getResources();
    }

    /**
     * {width, height} in pixels.
     */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics metrics = resources(context).getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return resources(context).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return resources(context).getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height", 24);
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height", 48);
    }

    /**
     * Side of a dialog icon: 32dp.
     */
    public static int getIconSize(Context context) {
        return (int) (32 * resources(context).getDisplayMetrics().density + 0.5f);
    }

    /**
     * The system's own dimension, or the fallback in dp when the system has none.
     */
    private static int systemDimen(Context context, String name, int fallbackDp) {
        Resources res = resources(context);
        int id = res.getIdentifier(name, "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return (int) (fallbackDp * res.getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Hundredths of a yuan to yuan: 1234 gives 12.34.
     */
    public static float toPrice(long hundredths) {
        return new BigDecimal(hundredths).movePointLeft(2).floatValue();
    }

    /**
     * 0..255 to 0..1.
     */
    public static float toAlpha(int alpha) {
        return alpha / 255f;
    }

    /**
     * Re-formats a date text; a text that does not parse comes back as it was.
     */
    public static String convertDate(String fromPattern, String toPattern, String value) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The first maxLength characters; null stays null.
     */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /**
     * A count in 万 with one decimal, rounded half-up: 12345 gives "1.2".
     */
    public static String toTenThousands(int count) {
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
