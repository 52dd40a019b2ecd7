package com.zx.taokesdk.core.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zx.taokesdk.R;
import com.zx.taokesdk.TaoKeUtil;

/**
 * A pager page that builds its views (initViews) only the first time it is shown. It sizes bars
 * from the status bar height, hosts an empty/error status view like TKBaseActivity's, and shows
 * its back-to-top button after two screens of scrolling.
 */
public abstract class TKBaseLazyFragment extends TKBaseFragment {

    public int screenWidth;
    /**
     * Height of a bar such as the sort bar: twice the status bar.
     */
    public int barHeight;
    /**
     * One row of the screen's fixed chrome (status bar, search bar, tabs): the status bar height.
     */
    public int unitHeight;
    private boolean viewReady;
    private boolean viewsBuilt;
    private LinearLayout statusLayout;
    private TextView statusText;
    private SpinKitView statusSpinner;
    private int scrollOffset;

    protected abstract void initViews();

    protected abstract View getMoveTopView();

    @Override
    protected void initMetrics() {
        super.initMetrics();
        screenWidth = TaoKeUtil.getWidth();
        unitHeight = statusBarHeight;
        barHeight = statusBarHeight * 2;
    }

    @Override
    protected void initView() {
        viewReady = true;
        viewsBuilt = false;
        buildIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        buildIfShown();
    }

    private void buildIfShown() {
        if (viewReady && !viewsBuilt && getUserVisibleHint()) {
            viewsBuilt = true;
            initViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    /**
     * Forgets the status view of an earlier view of this fragment.
     */
    protected void initEmptyState() {
        statusLayout = null;
        statusText = null;
        statusSpinner = null;
    }

    /**
     * Inflates the status view (not attached) for a list's empty slot.
     */
    protected View createEmptyView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.tk_layout_status, parent, false);
        statusLayout = view.findViewById(R.id.ll_status);
        statusText = view.findViewById(R.id.tv_status);
        statusSpinner = view.findViewById(R.id.spin_kit);
        return view;
    }

    /**
     * Same rules as TKBaseActivity.showEmpty: emptyType 0 is "no data", anything else a network
     * error; layoutType 1 centres the message in its RelativeLayout.
     */
    protected void showEmptyView(String msg, int emptyType, int layoutType) {
        if (statusText == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = emptyType == 0 ? "暂无数据" : "网络出错了!";
        }
        if (layoutType == 1 && statusLayout != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            statusLayout.setLayoutParams(params);
        }
        if (statusSpinner != null) {
            statusSpinner.setVisibility(View.GONE);
        }
        statusText.setText(msg);
        Drawable drawable = getResources().getDrawable(emptyType == 0 ? R.drawable.tk_empty_files : R.drawable.tk_wifi_error);
        int size = (int) ((emptyType == 0 ? 1.5 : 2.2) * statusBarHeight);
        drawable.setBounds(0, 0, size, size);
        statusText.setCompoundDrawables(null, drawable, null, null);
        statusText.setCompoundDrawablePadding(20);
    }

    /**
     * Counts the scrolled distance of the lists it is added to and shows the back-to-top button
     * from two screen heights on.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
            View moveTop = getMoveTopView();
            if (moveTop != null) {
                moveTop.setVisibility(scrollOffset < screenHeight * 2 ? View.GONE : View.VISIBLE);
            }
        }
    };
}
