package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zx.taokesdk.api.callback.GoodsCallback;

/**
 * 转链: opens the converted link of the goods in TKH5Activity (the coupon link when the goods has
 * a coupon, else the goods link) and hides the detail screen's loading overlay.
 */
class ConvertCallback extends GoodsCallback {
    private final TKDetailActivity activity;

    ConvertCallback(TKDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        hideLoading();
        JSONObject links = JSON.parseObject(data);
        String url = links == null ? null : links.getString("couponUrl");
        if (TextUtils.isEmpty(url) && links != null) {
            url = links.getString("itemUrl");
        }
        if (TextUtils.isEmpty(url)) {
            onFailure("转链失败", null);
            return;
        }
        Intent intent = new Intent(activity, TKH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "领券购买");
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
        hideLoading();
        TKDetailActivity.onLoadError(activity, errMsg == null ? "转链失败" : errMsg);
    }

    private void hideLoading() {
        if (activity.mLoadingLayout != null) {
            activity.mLoadingLayout.setVisibility(View.GONE);
        }
    }
}
