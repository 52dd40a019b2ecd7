/*
 * Connects HotWaterActivity's fields and click handler to its layout. The constructor looks up
 * each view by id, assigns the activity's annotated fields and gives nine views a listener that
 * forwards to onViewClicked. References to those nine views are kept so that unbind can remove
 * their listeners and clear the activity's fields. Only one unbind per instance succeeds; a second
 * call throws.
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

public class HotWaterActivity_ViewBinding implements Unbinder {
  private HotWaterActivity target;

  private View toolBarSettingView;

  private View toolBarOnBackView;

  private View tvReduceView;

  private View rlPowerView;

  private View ivBianrongView;

  private View ivTimeView;

  private View ivYuyueView;

  private View ivModelView;

  private View tvAddView;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * when this runs.
   */
  public HotWaterActivity_ViewBinding(HotWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotWaterActivity_ViewBinding(final HotWaterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field or method if the id is
    // not in the layout, so a layout missing any of these views fails at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click on
    // any of these views, further clicks are ignored until the main thread's next turn, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
    target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    toolBarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mTv_sheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'mTv_sheshidu'", TextView.class);
    target.mTv_model = Utils.findRequiredViewAsType(source, R.id.tv_modle_status, "field 'mTv_model'", TextView.class);
    target.mTv_yuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_status, "field 'mTv_yuyue'", TextView.class);
    target.mTv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing_status, "field 'mTv_timing'", TextView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // These clickable views have no field in the activity, so only the listener is attached and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onViewClicked'");
    ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bianrong, "method 'onViewClicked'");
    ivBianrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_model, "method 'onViewClicked'");
    ivModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yuyue, "method 'onViewClicked'");
    ivYuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    tvReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotWaterActivity target = this.target;
    // target is cleared before anything else, so a second call finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mTv_sheshidu = null;
    target.mTv_model = null;
    target.mTv_yuyue = null;
    target.mTv_timing = null;
    target.mIv_power = null;

    // Nulling each listener drops the anonymous listener, which holds the activity, so the views
    // no longer keep the activity reachable.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    toolBarSettingView.setOnClickListener(null);
    toolBarSettingView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
    ivBianrongView.setOnClickListener(null);
    ivBianrongView = null;
    ivModelView.setOnClickListener(null);
    ivModelView = null;
    ivYuyueView.setOnClickListener(null);
    ivYuyueView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
