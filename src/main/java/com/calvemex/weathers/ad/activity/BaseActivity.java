package com.calvemex.weathers.ad.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Subclasses give the layout id. The layout is set and bound first, then the hooks run in a fixed
 * order: data, widgets, clicks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
    }

    protected abstract int getContentId();

    //初始化数据
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    //初始化view
    protected void initWidget() {
    }

    //初始化点击事件
    protected void initClick() {
    }
}
