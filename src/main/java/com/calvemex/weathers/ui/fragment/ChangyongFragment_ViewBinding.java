/*
 * Connects ChangyongFragment's annotated fields to views in source by id, and routes clicks on
 * rbt_all to onViewClicked through a debouncing listener. unbind clears those fields and the click
 * listener, and may run only once, since it nulls target and a second call throws.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class ChangyongFragment_ViewBinding implements Unbinder {
    private ChangyongFragment target;

    private View rbtAllView;

    @UiThread
    public ChangyongFragment_ViewBinding(final ChangyongFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type, so the layout must contain all nine views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRecycler_remote = Utils.findRequiredViewAsType(source, R.id.Recycler_Remote, "field 'mRecycler_remote'", RecyclerView.class);
        target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rbt_all, "field 'mRbt_all' and method 'onViewClicked'");
        target.mRbt_all = Utils.castView(view, R.id.rbt_all, "field 'mRbt_all'", RadioButton.class);
        // Kept so unbind can detach the listener from the same view after the field is cleared.
        rbtAllView = view;
        // A debouncing listener wraps the call, so rapid repeated taps are not all delivered to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
        target.mFrame_ad = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrame_ad'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChangyongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRecycler_remote = null;
        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.mRbt_all = null;
        target.ivNull = null;
        target.mFrame_ad = null;

        // Listener removal goes through the saved view because target.mRbt_all was already set to
        // null above.
        rbtAllView.setOnClickListener(null);
        rbtAllView = null;


    }
}
