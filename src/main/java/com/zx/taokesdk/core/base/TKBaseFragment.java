/*
 * Inflates the subclass layout, binds views with ButterKnife, reads screen metrics and then calls
 * initView, keeping the unbinder so the bound views are released in onDestroy. Exceptions during
 * this setup are printed, and whatever rootView holds is returned.
 */
package com.zx.taokesdk.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.util.CommonUtil;

public abstract class TKBaseFragment extends RxFragment{

    protected Unbinder unbinder;
    protected View rootView;
    public int screenHeight;
    public int navigationBarHeight;
    /**
     * Zero until initMetrics runs from onCreateView.
     */
    public int statusBarHeight;
    private int scrollOffset;

    public TKBaseFragment() {
        // The listener is created here but not attached anywhere
        new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                getBackTopView();
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Metrics are read before initView so subclass setup can use statusBarHeight and the
            // other heights.
            initMetrics();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    /**
     * Returns null by default; subclasses with a back-to-top button override it.
     */
    protected View getBackTopView(){
        return null;
    }

    protected void initMetrics() {
        TaoKeUtil.getWidth();
        screenHeight = TaoKeUtil.getHeight();
        statusBarHeight = CommonUtil.getStatusBarHeight(getContext());
        navigationBarHeight = CommonUtil.getNavigationBarHeight(getContext());
    }

    protected void initView(){}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if binding failed in onCreateView, so this check avoids a
        // NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
