// Example host app of the shopping SDK: its Application, which sets the SDK up.
package com.zx.shophost;

import android.app.Application;

import com.zx.taokesdk.TaoKeUtil;

/**
 * A host app hands the SDK its application and its user id once, at start. TaoKeUtil.initUtil is
 * protected, so the host calls it through its own subclass.
 */
public class ShopHostApp extends Application {

    public static final String USER_ID = "shop-host-10001";

    @Override
    public void onCreate() {
        super.onCreate();
        HostTaoKe.init(this, USER_ID);
    }

    static class HostTaoKe extends TaoKeUtil {

        private HostTaoKe(Application application, String id) {
            super(application, id);
        }

        static void init(Application application, String userId) {
            initUtil(application, userId);
        }
    }
}
