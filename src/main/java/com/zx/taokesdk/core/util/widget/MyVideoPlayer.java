package com.zx.taokesdk.core.util.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.zx.taokesdk.TaoKeUtil;

/**
 * The SDK's video player: JiaoZi's standard player, playing each video through the SDK's shared
 * video cache (TaoKeUtil.getProxy), so a video already cached plays from its file.
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(TaoKeUtil.getProxy(getContext()).getProxyUrl(url), title, screen);
    }
}
