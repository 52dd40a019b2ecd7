/*
 * Shows a web page under a search bar, with pull-to-refresh. initView colors the bar, sets up the
 * refresh layout and the WebView, and loads url. Clicking the bar opens TKSearchActivity.
 * pageLoaded links page progress to the refresh indicator: each pull clears it, and reaching
 * progress 100 sets it and ends the refresh.
 */
package com.zx.taokesdk.core.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.TKBaseH5Fragment;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;

public class TKSearchBarH5Fragment extends TKBaseH5Fragment implements OnRefreshListener {
    @BindView(R2.id.h5_search_bar)
    HomeSearchBarView searchLayout;
    @BindView(R2.id.webView)
    WebView mWebView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private String url;
    private boolean pageLoaded = false;
    /**
     * Leaves url null; only the two-argument constructor sets the page to load.
     */
    public TKSearchBarH5Fragment() {
    }

    public TKSearchBarH5Fragment(String url, HeadConfig headConfig){
        super(headConfig);
        this.url = url;
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to red when there is no config or its background color is 0.
        searchLayout.setBackgroundColor((headConfig == null || headConfig.getBgColor() == 0) ? Color.RED : headConfig.getBgColor());
        searchLayout.setOnClickListener(this::onSearchClick);
        // Only pull-down refresh is enabled; load-more at the bottom is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        setupWebView(true);
        mWebView.requestFocus();
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    private void onSearchClick(View v){
        getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void onPageStart() {

    }

    @Override
    protected void onProgressChanged(int newProgress) {
        // The flag makes finishRefresh run once per load, not on every progress event at 100.
        if (!pageLoaded) {
            if (newProgress >= 100) {
                pageLoaded = true;
                if (mRefreshLayout != null){ mRefreshLayout.finishRefresh();}
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_fragment_search_bar_h5;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mWebView != null) {
            pageLoaded = false;
            // Reloads only when the WebView is still on the initial url. After navigating
            // elsewhere, a pull just ends the indicator.
            if (mWebView.getUrl().equals(url)) {
                mWebView.reload();
            }
        }

        if (mRefreshLayout != null){
            // Ends the indicator after 2000 ms in every case, so it stops even if the page never
            // reaches 100.
            mRefreshLayout.finishRefresh(2000);
        }
    }
}
