/*
 * Result handler for the goods-detail request, writing into TKDetailActivity's fields; the data
 * text is parsed into a TKDetailBean and stored there before renderDetail is called.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.bean.TKDetailBean;

/**
 * 商品详情: fills the detail screen with the goods, or hides the loading overlay and tells of the
 * failure.
 */
class DetailCallback extends GoodsCallback {
    private final TKDetailActivity activity;

    DetailCallback(TKDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // A result that arrives after the screen began finishing is dropped, so no views of a
        // closing activity are touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.detailBean = JSON.parseObject(data, TKDetailBean.class);
        activity.renderDetail();
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.mLoadingLayout != null) {
            activity.mLoadingLayout.setVisibility(View.GONE);
        }
        // The message can be null, because GoodsCallback passes on an exception's message; a fixed
        // text is shown then.
        TKDetailActivity.onLoadError(activity, errMsg == null ? "数据加载失败" : errMsg);
    }
}
