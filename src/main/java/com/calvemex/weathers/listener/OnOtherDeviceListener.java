/*
 * Callback pair delivering an OtherDevice on success, or an error code and message.
 */
package com.calvemex.weathers.listener;

import com.calvemex.weathers.entity.OtherDevice;

public interface OnOtherDeviceListener {
    //实现监听请求
    void onOtherSuccess(OtherDevice otherDevice);
    void onOtherFail(int errorCode, String msg);
}
