/*
 * Callback pair: success carries a code, failure an error code and message.
 */
package com.calvemex.weathers.listener;

public interface OnOFFListener {
    //实现监听请求
    void onOffSuccess(int code);
    void onOffFail(int errorCode, String msg);
}
