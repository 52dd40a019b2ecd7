/*
 * Sets up the shared preferences helper when the process starts, before any activity can call
 * SharedPreUtils.getInstance().
 */
package com.calvemex.weathers;

import android.app.Application;

import com.calvemex.weathers.ad.util.SharedPreUtils;

/**
 * 应用入口：初始化全局的 SharedPreferences 工具
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreUtils.init(this);
    }
}
