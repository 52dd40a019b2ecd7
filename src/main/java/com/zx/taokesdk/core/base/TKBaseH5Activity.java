package com.zx.taokesdk.core.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;

/**
 * A screen showing a web page. The subclass reads its extras in initData, adds its script bridge
 * in setupJsBridge and loads the page in setupViews; load progress and page titles come back
 * through updateProgress and updateTitle. The layout may hold a loading view with id tk_h5_loading.
 */
public abstract class TKBaseH5Activity extends TKBaseActivity {

    protected HeadConfig headConfig;

    protected abstract void initData();

    protected abstract WebView getWebView();

    protected abstract void setupViews();

    protected abstract void setupJsBridge();

    protected abstract void updateProgress(int progress);

    protected void updateTitle(WebView view, String title) {
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        initData();
    }

    /**
     * Scripts and DOM storage on, the bridge added before setupViews loads the first page.
     */
    @Override
    protected void initViews() {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setupJsBridge();
        setupViews();
    }

    @Override
    protected View getBackTopView() {
        return null;
    }

    protected void setLoading(boolean show) {
        View loading = findViewById(R.id.tk_h5_loading);
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
            if (newProgress >= 100) {
                setLoading(false);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            updateTitle(view, title);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient();
}
