/*
 * ButterKnife view binding for ProjctorActivity. The constructor finds each required view under
 * the source view, by default the window's decor view, fills the activity's six view fields, and
 * sends clicks from nine views to onViewClicked through DebouncingOnClickListener. unbind clears
 * the fields and listeners, and may run only once.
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

public class ProjctorActivity_ViewBinding implements Unbinder {
  private ProjctorActivity target;

  /**
   * Keeps each view that got a click listener so unbind can detach it.
   */
  private View toolBarOnBackView;
  private View rlSureView;
  private View rl123View;
  private View rlPowerView;
  private View rlModelView;
  private View tvAddView;
  private View tvReduceView;
  private View rlBackView;
  private View toolBarSettingView;

  public ProjctorActivity_ViewBinding(ProjctorActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ProjctorActivity_ViewBinding(final ProjctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing; the string names the
    // field and method for that message.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // Debounced, so a second click arriving right after the first is dropped before it reaches
    // onViewClicked.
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
    // initToolbar later sets its own listener on this view, which replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.roundView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundView'", RoundMenuView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // These views only carry the click method and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_sure, "method 'onViewClicked'");
    rlSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_123, "method 'onViewClicked'");
    rl123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
    rlModelView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    tvReduceView = view;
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
  }

  @Override
  public void unbind() {
    ProjctorActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundView = null;
    target.mIv_power = null;

    // Detaching each listener drops the listeners' references to the activity, and nulling the
    // view fields releases the views.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    toolBarSettingView.setOnClickListener(null);
    toolBarSettingView = null;
    rlSureView.setOnClickListener(null);
    rlSureView = null;
    rl123View.setOnClickListener(null);
    rl123View = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
