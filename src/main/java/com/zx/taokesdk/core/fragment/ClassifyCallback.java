package com.zx.taokesdk.core.fragment;

import com.alibaba.fastjson.JSON;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.util.CommonUtil;

import java.util.List;

/**
 * 超级分类: puts the categories into the home screen, one tab and one page each after "精选".
 * A failure leaves the home screen with its "精选" page and says why.
 */
class ClassifyCallback extends GoodsCallback {
    private final TKHomeFragment fragment;

    ClassifyCallback(TKHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        List<TkCatBean> categories = JSON.parseArray(data, TkCatBean.class);
        fragment.categories.clear();
        if (categories != null) {
            fragment.categories.addAll(categories);
        }
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.notifyDataSetChanged();
        }
        fragment.navAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
        CommonUtil.showToast(errMsg == null ? "分类加载失败" : errMsg);
    }
}
