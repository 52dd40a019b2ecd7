/*
 * Queues an APK download with the system DownloadManager and returns its download id, which
 * identifies it in later DownloadManager queries. The file goes to the app's external Downloads
 * folder named as the title plus .apk, and a notification stays after it completes.
 */
package com.calvemex.weathers.ui.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统 DownloadManager 下载新版安装包
 */
public class AppDownloadManager {

    private final Activity mActivity;

    public AppDownloadManager(Activity activity) {
        mActivity = activity;
    }

    public long downloadApk(String url, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the download itself runs in the system service.
        return manager.enqueue(request);
    }

}
