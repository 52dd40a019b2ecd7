/*
 * Connects a MatchingActivity to the views of its inflated layout: each id is looked up under a
 * root view, then stored in a field of the activity or only in this binder, and clickable views
 * get a debouncing listener that forwards to the activity's single onViewClicked(View). The
 * constructor must run once the layout is in place, and unbind() later undoes it all by nulling
 * the activity's view fields and detaching every listener it set. Seven views take clicks, and
 * only three of those are also exposed as activity fields.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class MatchingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings were already
   * released.
   */
  private MatchingActivity target;

  /**
   * Each *View field keeps a clicked view so unbind() can remove its listener, including views the
   * activity has no field for.
   */
  private View toolBarOnBackView;

  private View btnYesView;

  private View btnNoView;

  private View ivPitchonView;

  private View ivLeftView;

  private View ivRightView;

  private View ivMatPowerView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view, or the ids will not be found.
   */
  public MatchingActivity_ViewBinding(MatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchingActivity_ViewBinding(final MatchingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the field and method in the error ButterKnife raises when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity tells the
    // keys apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_no, iv_left, iv_right and iv_Mat_power get a listener only; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pitchon, "field 'mIv_pitchon' and method 'onViewClicked'");
    target.mIv_pitchon = Utils.castView(view, R.id.iv_pitchon, "field 'mIv_pitchon'", ImageView.class);
    ivPitchonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_pitchon = Utils.findRequiredViewAsType(source, R.id.tv_pitchon, "field 'mTv_pitchon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Mat_power, "method 'onViewClicked'");
    ivMatPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchingActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.tvNumber = null;
    target.btnYes = null;
    target.mIv_pitchon = null;
    target.mTv_pitchon = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // reaches through the captured target.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    ivPitchonView.setOnClickListener(null);
    ivPitchonView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivMatPowerView.setOnClickListener(null);
    ivMatPowerView = null;
  }
}
