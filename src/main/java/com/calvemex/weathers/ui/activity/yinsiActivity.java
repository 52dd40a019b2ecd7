/*
 * Shows a fixed text under the title passed in the "title" extra, with a back arrow that finishes
 * the screen. The "flg" extra picks the text: 2 shows the user agreement, and any other value, or
 * no extra, shows the privacy statement.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.weathers.R;

/**
 * 隐私声明（flg 1）与用户协议（flg 2），标题取 "title"
 */
public class yinsiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        ((TextView) findViewById(R.id.toolBar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolBar_onBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getIntExtra("flg", 1) == 2
                ? R.string.user_agreement : R.string.privacy_statement);
    }
}
