package com.zx.taokesdk.core.activity;

import com.alibaba.fastjson.JSON;
import com.zx.taokesdk.api.callback.GoodsCallback;

import java.util.List;

/**
 * 热门搜索: shows the hot words as tags on the search screen; on failure the tags stay empty.
 */
class HotWordsCallback extends GoodsCallback {
    private final TKSearchActivity activity;

    HotWordsCallback(TKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        List<String> words = JSON.parseArray(data, String.class);
        activity.hotWords.clear();
        if (words != null) {
            activity.hotWords.addAll(words);
        }
        if (activity.hotAdapter != null) {
            activity.hotAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
    }
}
