package com.zx.taokesdk.api.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The SDK's backend answers {"code":0,"msg":"...","data":...}. This callback unwraps that
 * envelope: code 0 hands the data's JSON text (an array for the lists) to onSuccess; any other
 * code, a body that is no envelope, or a failed call goes to onFailure with the message and the
 * exception. Both run on the main thread.
 */
public abstract class GoodsCallback extends Callback<String> {

    public abstract void onSuccess(String data);

    public abstract void onFailure(String errMsg, Exception e);

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        JSONObject envelope = JSON.parseObject(response.body().string());
        if (envelope == null || !envelope.containsKey("code")) {
            throw new IOException("无效的响应");
        }
        int code = envelope.getIntValue("code");
        if (code != 0) {
            throw new IOException(envelope.getString("msg"));
        }
        return envelope.getString("data");
    }

    @Override
    public void onResponse(String data, int id) {
        onSuccess(data);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(e.getMessage(), e);
    }
}
