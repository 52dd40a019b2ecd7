/*
 * Shows the settings screen. onCreate binds the views, fills in the version text and a toolbar
 * with a back arrow, then asks ADHelper to show an ad inside the frame_ad container. Two of the
 * three rows open yinsiActivity, told apart by their title and flg extras; the third opens
 * IssueHelpActivity.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Tool;

/**
 * 设置
 */
public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAd;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvVersionCode.setText(Tool.getVersionCode(this));
        initToolbar();
        // Runs after binding, because mFrameAd, the ad container passed here, is only set by
        // ButterKnife.bind.
        ADHelper.getInstance().showInfoAD(this, mFrameAd, 0);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarTitle.setTextColor(Color.WHITE);
        toolBarTitle.setVisibility(View.VISIBLE);
        toolBarTitle.setText("设置");
        // Back only finishes this activity; no result is set.
        toolBarOnBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * ll_yinsi sends flg 1 and ll_user sends flg 2 to the same yinsiActivity, each with its own
     * title, so the receiving screen must tell them apart by these extras.
     */
    @OnClick({R.id.ll_yinsi, R.id.ll_user, R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yinsi:
                Intent intent = new Intent(SettingActivity.this, yinsiActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                Intent intent2 = new Intent(SettingActivity.this, yinsiActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("flg", 2);
                startActivity(intent2);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
        }
    }
}
