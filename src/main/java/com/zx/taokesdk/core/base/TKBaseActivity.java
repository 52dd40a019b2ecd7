/*
 * Sets up each screen's layout, view binding, screen metrics and a forced default font scale, then
 * hands control to subclass hooks. Subclasses supply the layout id and a back-to-top view.
 * onCreate runs setContentView, binding and initMetrics, then initViews and initView, so the hooks
 * can use the measured heights. createStatusView builds a status view and keeps references to it;
 * showLoading and showEmpty later switch that view between a spinner and an empty or error message
 * whose click calls onRetry. The scrollListener field adds up the scroll distance to show or hide
 * the back-to-top view.
 */
package com.zx.taokesdk.core.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.lib.common.GoodsUtil;
import com.zx.taokesdk.lib.window.WindowHelper;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.StatusBarHelper;

public abstract class TKBaseActivity extends RxAppCompatActivity {

    /**
     * Metric fields are zero until initMetrics runs in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int navigationBarHeight;
    private LinearLayout loadingLayout;
    private TextView statusText;
    private SpinKitView loadingView;

    /**
     * Must be called before showLoading or showEmpty, which return early while the cached views
     * are null. Each call replaces the cached references, so the latest status view is the one
     * those methods update.
     */
    protected View createStatusView(ViewGroup parent) {
        View statusView;
        if (parent != null) {
            statusView = getLayoutInflater().inflate(R.layout.tk_layout_status, parent, false);
        } else {
            statusView = getLayoutInflater().inflate(R.layout.tk_layout_status, null);
        }
        loadingLayout = statusView.findViewById(R.id.ll_status);
        statusText = statusView.findViewById(R.id.tv_status);
        loadingView = statusView.findViewById(R.id.spin_kit);
        return statusView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view set first, and initMetrics runs before initViews and
        // initView so subclasses see the heights. Any exception is printed and the later steps are
        // skipped, leaving the activity partly set up.
        try {
            setContentView(getLayoutId());
            WindowHelper.init(this);
            GoodsUtil.init(this, true);
            ButterKnife.bind(this);
            initMetrics();
            initViews();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract View getBackTopView();

    /**
     * Sizes an icon to 7/10 of the status bar height, with 1/8 of it as margin and half that as
     * padding; 72 px gives a 50 px icon, 9 px margins and 4 px padding. The icon's parent must
     * accept RelativeLayout params.
     */
    protected void adjustIconView(ImageView iconView) {
        int margin = statusBarHeight / 8;
        int width = statusBarHeight * 7 / 10;
        RelativeLayout.LayoutParams ivLLP = new RelativeLayout.LayoutParams(width, width);
        ivLLP.addRule(RelativeLayout.CENTER_VERTICAL);
        ivLLP.setMargins(margin, margin, margin, margin);
        try {
            iconView.setLayoutParams(ivLLP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        iconView.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
    }

    protected void showLoading(String msg, int layoutType) {
        try {
            if (loadingView == null || statusText == null) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = "数据加载中...";
            }
            // Type 1 re-centres the status block; RelativeLayout rules only take effect when its
            // parent is a RelativeLayout.
            if (layoutType == 1 && loadingLayout != null) {
                RelativeLayout.LayoutParams loLLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                loLLP.addRule(RelativeLayout.CENTER_IN_PARENT);
                loadingLayout.setLayoutParams(loLLP);
            }
            loadingView.setVisibility(View.VISIBLE);
            // Clears the icon and the retry click left by showEmpty, so the loading state cannot
            // trigger onRetry.
            statusText.setCompoundDrawables(null, null, null, null);
            statusText.setText(msg);
            statusText.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showEmpty(String msg, int emptyType, int layoutType) {
        try {
            if (statusText == null) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                // Type 0 means no data; any other type is treated as a network error.
                msg = emptyType == 0 ? "暂无数据" : "网络出错了!";
            }
            if (layoutType == 1 && loadingLayout != null) {
                RelativeLayout.LayoutParams loLLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                loLLP.addRule(RelativeLayout.CENTER_IN_PARENT);
                loadingLayout.setLayoutParams(loLLP);
            }
            statusText.setText(msg);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            Drawable drawable;
            // Compound drawables need their bounds set explicitly. With a 72 px status bar the
            // empty icon is 108 px and the error icon 158 px.
            if (emptyType == 0) {
                drawable = getResources().getDrawable(R.drawable.tk_empty_files);
                drawable.setBounds(
                        0
                        , 0
                        , (int) (1.5 * statusBarHeight)
                        , (int) (1.5 * statusBarHeight)
                );
            } else {
                drawable = getResources().getDrawable(R.drawable.tk_wifi_error);
                drawable.setBounds(
                        0
                        , 0
                        , (int) (2.2 * statusBarHeight)
                        , (int) (2.2 * statusBarHeight)
                );
            }
            statusText.setCompoundDrawables(null, drawable, null, null);
            statusText.setCompoundDrawablePadding(20);
            // Tapping the message calls the subclass's onRetry for either type.
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initView() {

    }

    protected void onRetry() {

    }

    protected void hideBackTop() {
        if (getBackTopView() != null) {
            getBackTopView().setVisibility(View.GONE);
        }
    }

    private int scrollOffset;

    /**
     * One offset is shared by every RecyclerView this listener is attached to, and nothing in this
     * class resets it.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The view is toggled only when the scroll state changes, not on each scroll step.
            // With a 1920 px screen it appears once the total scroll reaches 3840 px.
            if (scrollOffset < screenHeight * 2) {
                if (getBackTopView() != null) {
                    getBackTopView().setVisibility(View.GONE);
                }
            } else {
                if (getBackTopView() != null) {
                    getBackTopView().setVisibility(View.VISIBLE);
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // dy is positive when scrolling down and negative when scrolling up, so the sum tracks
            // the distance from the top.
            scrollOffset += dy;

            super.onScrolled(recyclerView, dx, dy);
        }
    };

    protected void layoutBackTop() {
        try {
            if (getBackTopView() == null) {
                return;
            }
            // With a 72 px status bar the button is 64 px square, 32 px from the right edge and 86
            // px from the bottom. Gravity only applies if the view's parent is a FrameLayout.
            int width = (int) (statusBarHeight * 0.9);
            FrameLayout.LayoutParams fflp = new FrameLayout.LayoutParams(width, width);
            fflp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            fflp.setMargins(0, 0, width / 2, (int) (1.2 * statusBarHeight));
            getBackTopView().setLayoutParams(fflp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {

    }

    protected void initMetrics() {
        screenWidth = TaoKeUtil.getWidth();
        screenHeight = TaoKeUtil.getHeight();
        statusBarHeight = CommonUtil.getStatusBarHeight(TKBaseActivity.this);
        navigationBarHeight = CommonUtil.getNavigationBarHeight(TKBaseActivity.this);
        StatusBarHelper.setup(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1 is replaced by a default Configuration, so text sizes ignore
        // the system font setting. This check runs on every getResources call.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the default scale when a font scale change is delivered to this activity.
        if (newConfig.fontScale != 1.0f){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
