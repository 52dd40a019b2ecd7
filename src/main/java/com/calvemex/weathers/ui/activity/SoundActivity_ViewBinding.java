/*
 * Connects SoundActivity's annotated fields to views in its layout and routes clicks on five views
 * to its onViewClicked method. The constructor finds each view by id under a root view, casts it
 * to the field's type and stores it on the target. It also keeps its own reference to every view
 * that gets a click listener. unbind() may run only once after construction; it nulls the target's
 * fields and detaches those listeners.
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
import com.calvemex.weathers.view.RoundMenuView;

public class SoundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private SoundActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view; the same holds for the
   * four view fields below.
   */
  private View rlPowerView;

  private View rlJingyinView;

  private View rlModelView;

  private View tvReduceView;

  private View tvAddView;

  public SoundActivity_ViewBinding(SoundActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SoundActivity_ViewBinding(final SoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.toolBar_ll, "field 'toolBarLl'", LinearLayout.class);
    // Clickable views are fetched first as a plain View, so the same reference can fill the cast
    // field and take the listener.
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    rlPowerView = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view to
    // onViewClicked, where the view's id tells which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jingyin, "field 'rlJingyin' and method 'onViewClicked'");
    target.rlJingyin = Utils.castView(view, R.id.rl_jingyin, "field 'rlJingyin'", LinearLayout.class);
    rlJingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_model view is stored in the target's rlXinhao field, and the error text names that
    // field.
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlXinhao' and method 'onViewClicked'");
    target.rlXinhao = Utils.castView(view, R.id.rl_model, "field 'rlXinhao'", LinearLayout.class);
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roundView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundView'", RoundMenuView.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    target.mIv_jingyin = Utils.findRequiredViewAsType(source, R.id.iv_jingyin, "field 'mIv_jingyin'", ImageView.class);
    // tv_reduce and tv_add have no field on the target; they are looked up only to attach click
    // listeners.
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
    SoundActivity target = this.target;
    // Reading target into a local first lets the null check reject a repeated unbind() before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.toolBarSetting = null;
    target.toolBarLl = null;
    target.rlPower = null;
    target.rlJingyin = null;
    target.rlXinhao = null;
    target.roundView = null;
    target.mIv_power = null;
    target.mIv_jingyin = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlJingyinView.setOnClickListener(null);
    rlJingyinView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
