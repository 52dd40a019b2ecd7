/*
 * Links BulbActivity's annotated fields and its onViewClicked method to the inflated layout, and
 * can later undo that link. The constructor looks up each id under a root view and assigns the
 * activity's view fields. It gives the five brightness boxes and the four rl_ containers a
 * DebouncingOnClickListener that forwards to onViewClicked. References to those nine click targets
 * are kept so unbind can detach their listeners after nulling the activity's fields.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

/**
 * Holds the target only until unbind, and a null target marks the bindings as cleared.
 */
public class BulbActivity_ViewBinding implements Unbinder {
  private BulbActivity target;

  /**
   * These are kept only so unbind can remove the listeners. The rl_ views have no matching field
   * on the activity.
   */
  private View wind1View;
  private View wind2View;
  private View wind3View;
  private View wind4View;
  private View wind5View;
  private View powerView;
  private View jianpanView;
  private View timeView;
  private View modelView;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole activity
   * content.
   */
  public BulbActivity_ViewBinding(BulbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the description string when an id is
   * absent, so a missing view fails at bind time instead of at first use.
   */
  public BulbActivity_ViewBinding(final BulbActivity target, View source) {
    this.target = target;

    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mIv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIv_time'", ImageView.class);
    target.mIv_bulb = Utils.findRequiredViewAsType(source, R.id.iv_bulb, "field 'mIv_bulb'", ImageView.class);
    View view;
    // The brightness boxes are both fields and click targets. Each view is found once, cast to
    // CheckBox for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.wind1, "field 'mWind1' and method 'onViewClicked'");
    target.mWind1 = Utils.castView(view, R.id.wind1, "field 'mWind1'", CheckBox.class);
    wind1View = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread. It then passes the clicked view to onViewClicked, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind2, "field 'mWind2' and method 'onViewClicked'");
    target.mWind2 = Utils.castView(view, R.id.wind2, "field 'mWind2'", CheckBox.class);
    wind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind3, "field 'mWind3' and method 'onViewClicked'");
    target.mWind3 = Utils.castView(view, R.id.wind3, "field 'mWind3'", CheckBox.class);
    wind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind4, "field 'mWind4' and method 'onViewClicked'");
    target.mWind4 = Utils.castView(view, R.id.wind4, "field 'mWind4'", CheckBox.class);
    wind4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind5, "field 'mWind5' and method 'onViewClicked'");
    target.mWind5 = Utils.castView(view, R.id.wind5, "field 'mWind5'", CheckBox.class);
    wind5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTv_index'", TextView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // The rl_ containers only carry clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_123, "method 'onViewClicked'");
    jianpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulbActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the binding from pointing the activity at views it no longer
    // uses.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mIv_time = null;
    target.mIv_bulb = null;
    target.mWind1 = null;
    target.mWind2 = null;
    target.mWind3 = null;
    target.mWind4 = null;
    target.mWind5 = null;
    target.mTv_index = null;
    target.mIv_power = null;

    // Removing each listener stops all nine click targets from forwarding to onViewClicked.
    wind1View.setOnClickListener(null);
    wind1View = null;
    wind2View.setOnClickListener(null);
    wind2View = null;
    wind3View.setOnClickListener(null);
    wind3View = null;
    wind4View.setOnClickListener(null);
    wind4View = null;
    wind5View.setOnClickListener(null);
    wind5View = null;
    powerView.setOnClickListener(null);
    powerView = null;
    jianpanView.setOnClickListener(null);
    jianpanView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    modelView.setOnClickListener(null);
    modelView = null;
  }
}
