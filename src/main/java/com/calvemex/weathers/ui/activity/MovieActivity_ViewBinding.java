/*
 * Attaches a MovieActivity to its layout: six views are looked up and stored in the activity's
 * fields, and ten more get debouncing click listeners that all call the activity's
 * onViewClicked(View) with the clicked view. The ten listener ids match that method's @OnClick
 * list, and each of those views is kept here so unbind() can detach it. unbind() may be called
 * once; it nulls the six activity fields and removes all ten listeners.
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

public class MovieActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind(); a null value means the bindings were already released.
   */
  private MovieActivity target;

  private View rlPowerView;

  private View llShouyeView;

  private View llModelView;

  private View ivReduceView;

  private View ivAddView;

  private View ll123View;

  private View rlBackView;

  private View rlSureView;

  private View ivVolumeAddView;

  private View ivVolumeReduceView;

  /**
   * The decor view is the search root, so the layout must already be set, as onCreate does before
   * ButterKnife.bind.
   */
  public MovieActivity_ViewBinding(MovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieActivity_ViewBinding(final MovieActivity target, View source) {
    this.target = target;

    View view;
    // toolBarOnBack and toolBarSetting are bound as fields only; their click handlers are set in
    // initToolbar(), so unbind() does not clear them.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The roundView id must resolve to a RoundMenuView in the layout, or the typed lookup fails.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // The rl_power click reaches the power toggle in onViewClicked; the nine listeners below
    // differ only in their id and in the field that keeps the view.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_123, "method 'onViewClicked'");
    ll123View = view;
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
    MovieActivity target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;
    target.mIv_power = null;

    // Removing the listeners releases the activity, which each anonymous listener reaches through
    // the captured target.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    llShouyeView.setOnClickListener(null);
    llShouyeView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ll123View.setOnClickListener(null);
    ll123View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSureView.setOnClickListener(null);
    rlSureView = null;
    ivVolumeAddView.setOnClickListener(null);
    ivVolumeAddView = null;
    ivVolumeReduceView.setOnClickListener(null);
    ivVolumeReduceView = null;
  }
}
