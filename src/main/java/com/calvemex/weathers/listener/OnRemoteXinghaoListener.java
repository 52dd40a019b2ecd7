/*
 * Callback pair delivering a list of RemoteXinghao on success, or an error code and message, for
 * whoever requests them.
 */
package com.calvemex.weathers.listener;

import com.calvemex.weathers.entity.RemoteXinghao;

import java.util.List;

public interface OnRemoteXinghaoListener {
    //实现监听请求
    void onXinghaoSuccess(List<RemoteXinghao> listXinghao);
    void onXinghaoFail(int errorCode, String msg);
}
