/*
 * Connects DVDActivity's fields and click handling to its layout. The constructor looks up each
 * view by id, assigns the six annotated fields, and gives eleven click targets a debouncing
 * listener that forwards to onViewClicked, which then dispatches by view id. The clicked views are
 * kept in fields so unbind can detach their listeners and drop every reference, once.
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

public class DVDActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private DVDActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; iv_play is also stored
   * in the activity's mIv_play.
   */
  private View ivPlayView;

  private View rlPowerView;

  private View rlManfangView;

  private View rlChongfuView;

  private View rlJincangView;

  private View rlChucangView;

  private View rlMenuView;

  private View ivLastView;

  private View ivKuaituiView;

  private View ivSpeedView;

  private View ivNextView;

  public DVDActivity_ViewBinding(DVDActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public DVDActivity_ViewBinding(final DVDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so a layout change fails at bind time instead of as a later null.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    // iv_play is both a field and a click target, so it is looked up once, then cast and also kept
    // in ivPlayView.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIv_play' and method 'onViewClicked'");
    target.mIv_play = Utils.castView(view, R.id.iv_play, "field 'mIv_play'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession until the main thread
    // re-enables it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // From here on the targets are bound for the click method only; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manfang, "method 'onViewClicked'");
    rlManfangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chongfu, "method 'onViewClicked'");
    rlChongfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_jincang and rl_chucang are wired like the rest; what a click does is decided only by the
    // switch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_jincang, "method 'onViewClicked'");
    rlJincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chucang, "method 'onViewClicked'");
    rlChucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kuaitui, "method 'onViewClicked'");
    ivKuaituiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed, "method 'onViewClicked'");
    ivSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DVDActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so no code that uses them may run after
    // unbind.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.mIv_play = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mIv_power = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlManfangView.setOnClickListener(null);
    rlManfangView = null;
    rlChongfuView.setOnClickListener(null);
    rlChongfuView = null;
    rlJincangView.setOnClickListener(null);
    rlJincangView = null;
    rlChucangView.setOnClickListener(null);
    rlChucangView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivKuaituiView.setOnClickListener(null);
    ivKuaituiView = null;
    ivSpeedView.setOnClickListener(null);
    ivSpeedView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
