package com.zx.taokesdk.core.base;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zx.taokesdk.HeadConfig;

/**
 * A fragment showing a web page: it sets up the WebView and passes page start and load progress
 * to the subclass. Links open in the same WebView, since it has a WebViewClient.
 */
public abstract class TKBaseH5Fragment extends TKBaseFragment {

    protected HeadConfig headConfig;

    public TKBaseH5Fragment() {
    }

    public TKBaseH5Fragment(HeadConfig headConfig) {
        this.headConfig = headConfig;
    }

    protected abstract WebView getWebView();

    protected abstract void onPageStart();

    protected abstract void onProgressChanged(int newProgress);

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Runs before the subclass sets up its views.
     */
    protected void initData() {
    }

    /**
     * Turns on what shop pages need: scripts (when asked), DOM storage and fitting the page to the
     * screen width.
     */
    protected void setupWebView(boolean javaScript) {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            TKBaseH5Fragment.this.onProgressChanged(newProgress);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStart();
        }
    };
}
