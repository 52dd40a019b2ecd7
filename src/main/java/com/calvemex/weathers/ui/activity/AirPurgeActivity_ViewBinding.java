/*
 * Wires an AirPurgeActivity to its layout. It looks up the toolbar views and power icon into the
 * activity's fields and routes clicks on six views to onViewClicked. It keeps those six views so
 * that unbind can detach their listeners and null every field. A single instance binds once and
 * can be unbound once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class AirPurgeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind call detect it.
     */
    private AirPurgeActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View rlPowerView;
    private View llModelView;
    private View llTimeView;
    private View llWinkView;
    private View llJiashiView;
    private View llLockView;

    public AirPurgeActivity_ViewBinding(AirPurgeActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AirPurgeActivity_ViewBinding(final AirPurgeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the given type, and the description string
        // names the field in any failure.
        target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
        rlPowerView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same lookup and forwarding as the power view, repeated for the mode, time, wind, jiashi
        // and lock views.
        view = Utils.findRequiredView(source, R.id.ll_model, "method 'onViewClicked'");
        llModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wink, "method 'onViewClicked'");
        llWinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiashi, "method 'onViewClicked'");
        llJiashiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lock, "method 'onViewClicked'");
        llLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirPurgeActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.mIv_power = null;

        // Detaching the listeners drops the views' references back to the activity.
        rlPowerView.setOnClickListener(null);
        rlPowerView = null;
        llModelView.setOnClickListener(null);
        llModelView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llWinkView.setOnClickListener(null);
        llWinkView = null;
        llJiashiView.setOnClickListener(null);
        llJiashiView = null;
        llLockView.setOnClickListener(null);
        llLockView = null;
    }
}
