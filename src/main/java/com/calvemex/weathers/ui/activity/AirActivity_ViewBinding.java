/*
 * Connects AirActivity to its layout. The constructor looks up each view by ID under source,
 * stores it in the activity's fields, and gives six clickable views a debounced listener that
 * forwards to onViewClicked. References to those clickable views are kept here so that unbind can
 * detach their listeners. unbind clears every activity field and listener and may run only once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class AirActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private AirActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View rlPowerView;
  private View rlModelView;
  private View tvReduceView;
  private View tvAddView;
  private View rlWindView;
  private View rlWindrankView;

  public AirActivity_ViewBinding(AirActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field when the ID is missing or the view has
    // another type. This catches a layout mismatch at bind time rather than later as a null.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    rlPowerView = view;
    // The debouncing listener skips a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlModel' and method 'onViewClicked'");
    target.rlModel = Utils.castView(view, R.id.rl_model, "field 'rlModel'", LinearLayout.class);
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'tvSheshidu'", TextView.class);
    target.tvWindrank = Utils.findRequiredViewAsType(source, R.id.tv_windrank_status, "field 'tvWindrank'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_modle_status, "field 'tvModel'", TextView.class);
    target.tvWindStatus = Utils.findRequiredViewAsType(source, R.id.tv_wind_status, "field 'tvWindStatus'", TextView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // Reduce, add, wind and wind-rank have no field; only their listener is set.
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
    view = Utils.findRequiredView(source, R.id.rl_wind, "method 'onViewClicked'");
    rlWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_windrank, "method 'onViewClicked'");
    rlWindrankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirActivity target = this.target;
    // A second call throws rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object remains.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.rlPower = null;
    target.rlModel = null;
    target.tvSheshidu = null;
    target.tvWindrank = null;
    target.tvModel = null;
    target.tvWindStatus = null;
    target.mIv_power = null;

    // Detaching the listeners stops the views from calling onViewClicked on an unbound activity.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlWindView.setOnClickListener(null);
    rlWindView = null;
    rlWindrankView.setOnClickListener(null);
    rlWindrankView = null;
  }
}
