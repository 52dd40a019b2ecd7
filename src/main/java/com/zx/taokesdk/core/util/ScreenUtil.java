package com.zx.taokesdk.core.util;

import android.app.Activity;

public class ScreenUtil {

    /**
     * A tablet is a screen at least 600dp wide on its shorter side.
     */
    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
