/*
 * Wires IPTVActivity to its layout for ButterKnife. The constructor looks up six views into the
 * activity's fields and attaches a debouncing click listener to nine more views, all of which call
 * onViewClicked. It keeps each of those nine views so unbind can detach their listeners later.
 * unbind clears the activity's fields and the listeners, and may run only once.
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
import com.calvemex.weathers.view.RoundMenuView;

public class IPTVActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private IPTVActivity target;

  /**
   * Kept only so unbind can remove the listeners; none of these nine views is stored on the
   * activity.
   */
  private View rlPowerView;
  private View rlBackView;
  private View rlSureView;
  private View llShouyeView;
  private View llModelView;
  private View ivReduceView;
  private View ivAddView;
  private View ivVolumeAddView;
  private View ivVolumeReduceView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public IPTVActivity_ViewBinding(IPTVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * with the quoted field or method name in the message.
   */
  public IPTVActivity_ViewBinding(final IPTVActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    target.roundView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundView'", RoundMenuView.class);
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sure, "method 'onViewClicked'");
    rlSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouye, "method 'onViewClicked'");
    llShouyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model, "method 'onViewClicked'");
    llModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClicked'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_add, "method 'onViewClicked'");
    ivVolumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_reduce, "method 'onViewClicked'");
    ivVolumeReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPTVActivity target = this.target;
    // A second call throws IllegalStateException because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null, so any later access to them from the
    // activity fails.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.toolBarSetting = null;
    target.mIv_power = null;
    target.roundView = null;

    // Listeners are detached before the references go, so the views stop holding these anonymous
    // listeners, which capture target.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSureView.setOnClickListener(null);
    rlSureView = null;
    llShouyeView.setOnClickListener(null);
    llShouyeView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivVolumeAddView.setOnClickListener(null);
    ivVolumeAddView = null;
    ivVolumeReduceView.setOnClickListener(null);
    ivVolumeReduceView = null;
  }
}
