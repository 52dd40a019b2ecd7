package com.zx.taokesdk.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes the SDK's own widgets scale from, read once from the display: unitSize is 24dp (a status
 * bar), lineHeight 32dp (a text line with its padding) and screenWidth the display width in pixels.
 */
public class ScreenMetrics {
    private static ScreenMetrics instance;

    public int unitSize;
    public int lineHeight;
    public int screenWidth;

    private ScreenMetrics() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        unitSize = (int) (24 * metrics.density + 0.5f);
        lineHeight = (int) (32 * metrics.density + 0.5f);
        screenWidth = metrics.widthPixels;
    }

    public static synchronized ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics();
        }
        return instance;
    }
}
