/*
 * Callback pair delivering a list of RemotePinpai on success, or an error code and message;
 * AddRemoteActivity implements it.
 */
package com.calvemex.weathers.listener;

import com.calvemex.weathers.entity.RemotePinpai;

import java.util.List;

public interface OnRemotePinpaiListener {
    //实现监听请求
    void onPinpaiSuccess(List<RemotePinpai> list);
    void onPinpaiFail(int errorCode, String msg);
}
