/*
 * Connects SweepActivity's annotated fields to views in its layout and routes clicks on seven
 * views to its onViewClicked method. The constructor finds each view by id under a root view,
 * checks and casts it to the field's type, stores it on the activity and keeps its own reference
 * to each view given a listener. unbind() may run only once after construction; it clears the
 * activity's fields and removes those listeners.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class SweepActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() clears it, and the cleared value is used to reject a second
   * call.
   */
  private SweepActivity target;

  /**
   * These seven view references exist only so unbind() can detach the click listeners the
   * constructor attached.
   */
  private View rbtZidongView;

  private View rbtZhongdianView;

  private View rbtEdgeView;

  private View rbtLocationView;

  private View rlPowerView;

  private View llChongdianView;

  private View llHomeView;

  public SweepActivity_ViewBinding(SweepActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SweepActivity_ViewBinding(final SweepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Views that are both fields and click targets are found once as a View, then cast for the
    // field and given a listener on the same reference.
    view = Utils.findRequiredView(source, R.id.rbt_zidong, "field 'mRbt_zidong' and method 'onViewClicked'");
    target.mRbt_zidong = Utils.castView(view, R.id.rbt_zidong, "field 'mRbt_zidong'", RadioButton.class);
    rbtZidongView = view;
    // Each debouncing listener filters rapid repeat clicks and forwards the clicked view;
    // onViewClicked then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_zhongdian, "field 'mRbt_zhongdian' and method 'onViewClicked'");
    target.mRbt_zhongdian = Utils.castView(view, R.id.rbt_zhongdian, "field 'mRbt_zhongdian'", RadioButton.class);
    rbtZhongdianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_edge, "field 'mRbt_edge' and method 'onViewClicked'");
    target.mRbt_edge = Utils.castView(view, R.id.rbt_edge, "field 'mRbt_edge'", RadioButton.class);
    rbtEdgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbt_location is bound as an ImageView, matching the activity's field type rather than the
    // radio buttons above.
    view = Utils.findRequiredView(source, R.id.rbt_location, "field 'mRbt_location' and method 'onViewClicked'");
    target.mRbt_location = Utils.castView(view, R.id.rbt_location, "field 'mRbt_location'", ImageView.class);
    rbtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_sweep_statue = Utils.findRequiredViewAsType(source, R.id.tv_sweep_statue, "field 'mTv_sweep_statue'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_statue, "field 'mTv_time'", TextView.class);
    target.mTv_remaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTv_remaining'", TextView.class);
    target.mLl_statue = Utils.findRequiredViewAsType(source, R.id.ll_statue, "field 'mLl_statue'", LinearLayout.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // rl_power, ll_chongdian and ll_home have no fields on the activity; they are looked up only
    // so they can take click listeners.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chongdian, "method 'onViewClicked'");
    llChongdianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SweepActivity target = this.target;
    // Copying target into a local lets a repeated unbind() fail before any state is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mRbt_zidong = null;
    target.mRbt_zhongdian = null;
    target.mRbt_edge = null;
    target.mRbt_location = null;
    target.mTv_sweep_statue = null;
    target.mTv_time = null;
    target.mTv_remaining = null;
    target.mLl_statue = null;
    target.mIv_power = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // keeping it reachable.
    rbtZidongView.setOnClickListener(null);
    rbtZidongView = null;
    rbtZhongdianView.setOnClickListener(null);
    rbtZhongdianView = null;
    rbtEdgeView.setOnClickListener(null);
    rbtEdgeView = null;
    rbtLocationView.setOnClickListener(null);
    rbtLocationView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    llChongdianView.setOnClickListener(null);
    llChongdianView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
  }
}
