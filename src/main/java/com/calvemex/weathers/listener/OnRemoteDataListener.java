/*
 * Callback pair delivering a RemoteData on success, or an error code and message.
 */
package com.calvemex.weathers.listener;

import com.calvemex.weathers.entity.RemoteData;

public interface OnRemoteDataListener {
    //实现监听请求
    void onDataSuccess(RemoteData listRemote);
    void onDataFail(int errorCode, String msg);
}
