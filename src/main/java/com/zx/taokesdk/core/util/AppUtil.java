/*
 * Converts dp to pixels with the system density, rounding to the nearest pixel: 10dp at density
 * 2.75 gives 28.
 */
package com.zx.taokesdk.core.util;

import android.content.res.Resources;

public class AppUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
