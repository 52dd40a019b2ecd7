/*
 * Shows a page in a WebView: the caller passes the address in the "url" extra, and the activity
 * loads it once after ButterKnife binds the view.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvemex.weathers.R;

/**
 * 网页：打开 "url" 附带的地址
 */
public class NewsWebActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web);
        // Binding must follow setContentView, or webView stays null.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank instead of loading a null address.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
