/*
 * Wires STBActivity to its layout for ButterKnife. The constructor finds each required view under
 * source, fills the activity's seven @BindView fields, and gives nine clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Those nine views are kept in fields so
 * that unbind can detach their listeners later. unbind then nulls the activity's fields and works
 * only once.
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

public class STBActivity_ViewBinding implements Unbinder {
  private STBActivity target;

  private View rlPower;
  private View rlHuikan;
  private View ivReduce;
  private View ivAdd;
  private View rlJingyin;
  private View rl123;
  private View rlBack;
  private View ivVolumeAdd;
  private View ivVolumeReduce;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the required
   * views are not found.
   */
  public STBActivity_ViewBinding(STBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public STBActivity_ViewBinding(final STBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here rather than later with a
    // null field.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    target.mIv_jingyin = Utils.findRequiredViewAsType(source, R.id.iv_jingyin, "field 'mIv_jingyin'", ImageView.class);
    // Click views are kept only as View; which action runs is decided by onViewClicked switching
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPower = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // and clicks are enabled again, so very fast repeat taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huikan, "method 'onViewClicked'");
    rlHuikan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClicked'");
    ivReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jingyin, "method 'onViewClicked'");
    rlJingyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_123, "method 'onViewClicked'");
    rl123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_add, "method 'onViewClicked'");
    ivVolumeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_reduce, "method 'onViewClicked'");
    ivVolumeReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call hits the check below and throws.
   */
  @Override
  public void unbind() {
    STBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;
    target.mIv_power = null;
    target.mIv_jingyin = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the finished activity.
    rlPower.setOnClickListener(null);
    rlPower = null;
    rlHuikan.setOnClickListener(null);
    rlHuikan = null;
    ivReduce.setOnClickListener(null);
    ivReduce = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
    rlJingyin.setOnClickListener(null);
    rlJingyin = null;
    rl123.setOnClickListener(null);
    rl123 = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
    ivVolumeAdd.setOnClickListener(null);
    ivVolumeAdd = null;
    ivVolumeReduce.setOnClickListener(null);
    ivVolumeReduce = null;
  }
}
