// Stand-in for the ad service's ADHelper (not available here): shows no ads, a rewarded video ends at once.
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

public class ADHelper {

    private static final ADHelper INSTANCE = new ADHelper();

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    /** A native ad would fill adLayout (margin in dp); the stand-in leaves it empty. */
    public void showInfoAD(Activity activity, FrameLayout adLayout, int marginDp) {
    }

    /** A rewarded video would play first; the stand-in reports it watched at once. */
    public void showVideoAD(Activity activity, OnVideoListener listener) {
        listener.onVideoEnd();
    }

    public interface OnVideoListener {
        void onVideoEnd();
    }
}
