/*
 * Shows a web page inside a header bar and turns the launching intent into what is displayed.
 * initData reads the url, title, full-screen flag and header colours from the intent; setupViews
 * then styles the header, sizes the back icon from the status bar height, attaches the base
 * class's chrome and web clients and loads the url. The web clients report back through
 * updateProgress and updateTitle. The back key first walks the WebView history and only then
 * finishes with a result. Page scripts can ask for the start url to be reloaded through a bridge.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseH5Activity;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.StatusBarHelper;

public class TKH5Activity extends TKBaseH5Activity {
    /**
     * Bound by TKH5Activity_ViewBinding, which looks up the same ids and also routes clicks on id
     * 1634 (the back icon) to onClick.
     */
    @BindView(1636)
    View holderView;
    @BindView(1635)
    RelativeLayout mHeadBG;
    @BindView(1640)
    LinearLayout titleLayout;

    @BindView(1634)
    ImageView mBack;
    @BindView(1639)
    TextView mTitle;
    @BindView(1642)
    WebView mWebview;
    @BindView(1637)
    ProgressBar mProgress;

    /**
     * Defaults kept when the intent lacks the matching extra, so with no "url" extra the WebView
     * is asked to load an empty string.
     */
    private String url = "";
    private String title = "";
    private boolean fullScreen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_h5;
    }

    @Override
    protected void initData() {
        TaoKeUtil.getWidth();
        TaoKeUtil.getHeight();
        // screenWidth and screenHeight are fields inherited from the base class and are filled
        // here, before any view setup.
        this.screenWidth = CommonUtil.getScreenWidth(this);
        this.screenHeight = CommonUtil.getScreenHeight(this);
        StatusBarHelper.setup(this);
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            }
            if (intent.hasExtra("title")) {
                // Capped with the same length limit of 42 that updateTitle uses for page titles.
                title = CommonUtil.truncate(intent.getStringExtra("title"), 42);
            }
            if (intent.hasExtra("fullScreen")) {
                fullScreen = intent.getBooleanExtra("fullScreen", false);
            }
            if (intent.hasExtra("head")) {
                // headConfig is inherited and stays null without a "head" extra; setupViews then
                // keeps the layout's own colours and a zero-height placeholder.
                headConfig = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
    }

    @Override
    protected WebView getWebView() {
        return mWebview;
    }

    @Override
    protected void setupViews() {
        // The placeholder above the title bar only takes space in full-screen head mode
        holderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (null != headConfig && headConfig.isFullScreen()) ? navigationBarHeight : 0));
        // Back icon size comes from the status bar height, as in adjustIconView. At 72 px, margin
        // is 9 and backSize is 50, so the icon is 50 by 50 with margins 9, 9, 18, 9.
        int margin = statusBarHeight / 8;
        int backSize = statusBarHeight * 7 / 10;

        if (null != headConfig) {
            // A colour of 0 counts as "not set", so the layout's colour is kept rather than
            // painted fully transparent.
            if (headConfig.getBgColor() != 0) {
                mHeadBG.setBackgroundColor(headConfig.getBgColor());
            }
            if (headConfig.getTextNormalColor() != 0) {
                mBack.setColorFilter(headConfig.getTextNormalColor());
                mTitle.setTextColor(headConfig.getTextNormalColor());
            }
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(backSize, backSize);
        lp.setMargins(margin, margin, margin * 2, margin);
        mBack.setLayoutParams(lp);

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Separate from headConfig.isFullScreen: this flag hides the whole title row, while the
        // header flag only sizes the placeholder above it.
        if (fullScreen) {
            titleLayout.setVisibility(View.GONE);
        }

        setLoading(true);

        mWebview.requestFocus();
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(webViewClient);
        // Clients are attached before loading so the first page's progress and title events
        // already reach updateProgress and updateTitle.
        mWebview.loadUrl(url);
    }

    @Override
    protected void setupJsBridge() {
        // Scripts see the JsBridge methods marked @JavascriptInterface as members of
        // window.activity.
        mWebview.addJavascriptInterface(new JsBridge(), "activity");
    }

    @Override
    protected void updateProgress(int progress) {
        mProgress.setProgress(progress);
        // The bar stays visible for any value below 100; at 40 it shows 40 percent, and only a
        // finished load hides it.
        mProgress.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateTitle(WebView view, String title) {
        super.updateTitle(view, title);
        // Reads the title from the WebView itself rather than the callback argument, and caps it
        // at 42 like the intent title.
        String webtitle = CommonUtil.truncate(view.getTitle(), 42);
        if (!TextUtils.isEmpty(webtitle)) {
            // While the current url still contains the start url, the intent title is kept. Two
            // fixed page titles are also never shown.
            if (!view.getUrl().contains(url) && !webtitle.equals("月经来了") && !webtitle.toLowerCase().equals("meetyou")) {
                mTitle.setText(webtitle);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({1634})
    public void onClick(View view) {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        if (null != mWebview && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            // Result code used unless the caller asked for a result with "for_result".
            int resultCode = 424;
            Intent intent = getIntent();
            if (null != intent) {
                // The launching intent itself is returned as result data, carrying "state" 0.
                intent.putExtra("state", 0);
                // Only when "for_result" is true does the "resultCode" extra (default -1) replace
                // 424.
                if (intent.hasExtra("for_result") && intent.getBooleanExtra("for_result", false)) {
                    resultCode = intent.getIntExtra("resultCode", -1);
                }
            }
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Exposed to page scripts under the name "activity"
    private class JsBridge {
        @JavascriptInterface
        public void refresh() {
            if (null != mWebview) {
                // Bridge calls arrive on a WebView background thread, and the WebView may only be
                // touched on the UI thread, so the reload is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the start url from the intent, not whatever page the user has
                        // navigated to.
                        mWebview.loadUrl(url);
                    }
                });
            }
        }
    }
}
