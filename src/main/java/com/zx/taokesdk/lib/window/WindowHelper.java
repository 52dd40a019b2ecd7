package com.zx.taokesdk.lib.window;

import android.app.Activity;
import android.view.WindowManager;

public class WindowHelper {

    /**
     * Screens open with the keyboard hidden, and the keyboard pans the window instead of resizing
     * the lists under it.
     */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
