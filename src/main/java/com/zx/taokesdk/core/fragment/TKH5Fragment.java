/*
 * Shows one URL in a WebView built on TKBaseH5Fragment. initView finds the views, lets the
 * inherited setupWebView configure the WebView, attaches the shared clients and loads the page.
 * The base class then calls onPageStart and onProgressChanged, which drive the progress bar.
 */
package com.zx.taokesdk.core.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.base.TKBaseH5Fragment;

/**
 * A web page on its own, with a progress line at the top while it loads.
 */
public class TKH5Fragment extends TKBaseH5Fragment {
    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    /**
     * Used when the framework re-creates the fragment; url is not set on this path.
     */
    public TKH5Fragment() {
    }

    public TKH5Fragment(String url, HeadConfig headConfig) {
        super(headConfig);
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_fragment_h5;
    }

    @Override
    protected void initView() {
        super.initView();
        webView = rootView.findViewById(R.id.tk_h5_web);
        progressBar = rootView.findViewById(R.id.tk_h5_progress);
        setupWebView(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    protected WebView getWebView() {
        return webView;
    }

    @Override
    protected void onPageStart() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // Hidden only at 100 or more, so a progress of 40 keeps the bar showing and 100 removes
        // it.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
