/*
 * Connects TKDetailActivity's layout to its fields. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it in the activity. For eight clickable
 * views it also installs a debouncing click listener that forwards to the activity's onClicked, so
 * that method receives all eight clicks and must tell them apart by view id. References to those
 * eight views stay here so unbind can detach their listeners. unbind runs once: it nulls every
 * field it set and clears the listeners, and a second call throws.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TKDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TKDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the other seven View
   * fields below do the same for their own clickable views.
   */
  private View mBackView;

  private View mBackbView;

  private View moveTopView;

  private View mCollectView;

  private View spLayoutView;

  private View pLayoutView;

  private View mShareView;

  private View btmBtnLayoutView;

  /**
   * source is the root to search. Each required lookup throws IllegalStateException when the id is
   * absent, naming the quoted field. A layout missing any of these ids therefore fails here, not
   * later through a null field.
   */
  public TKDetailActivity_ViewBinding(TKDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View and then cast, so the same instance is stored in the field,
    // given the listener and kept in mBackView.
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener drops a repeat click that lands before its pending re-enable runs,
    // so a fast double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under ph_view is accepted.
    target.phView = Utils.findRequiredView(source, R.id.ph_view, "field 'phView'");
    view = Utils.findRequiredView(source, R.id.mBackb, "field 'mBackb' and method 'onClicked'");
    target.mBackb = Utils.castView(view, R.id.mBackb, "field 'mBackb'", ImageView.class);
    mBackbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The three title RadioButtons get no listener here; any reaction to them has to be wired up
    // by the activity itself.
    target.mTitlea = Utils.findRequiredViewAsType(source, R.id.mTitlea, "field 'mTitlea'", RadioButton.class);
    target.mTitleb = Utils.findRequiredViewAsType(source, R.id.mTitleb, "field 'mTitleb'", RadioButton.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.mTitlec, "field 'mTitlec'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.moveTop, "field 'moveTop' and method 'onClicked'");
    target.moveTop = Utils.castView(view, R.id.moveTop, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mCollect, "field 'mCollect' and method 'onClicked'");
    target.mCollect = Utils.castView(view, R.id.mCollect, "field 'mCollect'", TextView.class);
    mCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spLayout, "field 'spLayout' and method 'onClicked'");
    target.spLayout = Utils.castView(view, R.id.spLayout, "field 'spLayout'", LinearLayout.class);
    spLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pLayout, "field 'pLayout' and method 'onClicked'");
    target.pLayout = Utils.castView(view, R.id.pLayout, "field 'pLayout'", LinearLayout.class);
    pLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShare, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.mShare, "field 'mShare'", TextView.class);
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mShHint = Utils.findRequiredViewAsType(source, R.id.mShHint, "field 'mShHint'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mPHint = Utils.findRequiredViewAsType(source, R.id.mPHint, "field 'mPHint'", TextView.class);
    // The layout id bottom_btn_layout feeds the field btmBtnLayout; the id, not the field name,
    // decides which view is found, so renaming either side means editing this line.
    view = Utils.findRequiredView(source, R.id.bottom_btn_layout, "field 'btmBtnLayout' and method 'onClicked'");
    target.btmBtnLayout = Utils.castView(view, R.id.bottom_btn_layout, "field 'btmBtnLayout'", LinearLayout.class);
    btmBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.btmBtmCop = Utils.findRequiredViewAsType(source, R.id.bottom_cop_text, "field 'btmBtmCop'", TextView.class);
    target.mPriceWithoutCop = Utils.findRequiredViewAsType(source, R.id.mPriceWithoutCop, "field 'mPriceWithoutCop'", TextView.class);
    // The loading overlay and its spinner are plain lookups with no click handling.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", SpinKitView.class);
  }

  /**
   * Fields are cleared before listeners. The guard at the start makes a second call throw rather
   * than hit the already-nulled view references with a NullPointerException.
   */
  @Override
  public void unbind() {
    TKDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBack = null;
    target.mHeadLayout = null;
    target.phView = null;
    target.mBackb = null;
    target.mTitlea = null;
    target.mTitleb = null;
    target.mTitlec = null;
    target.moveTop = null;
    target.mBottomLayout = null;
    target.mCollect = null;
    target.spLayout = null;
    target.pLayout = null;
    target.mShare = null;
    target.mShHint = null;
    target.mPrice = null;
    target.mPHint = null;
    target.btmBtnLayout = null;
    target.btmBtmCop = null;
    target.mPriceWithoutCop = null;
    target.mLoadingLayout = null;
    target.mLoadingView = null;

    // Each anonymous listener captured target, so detaching them stops these views from keeping
    // the activity reachable.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mBackbView.setOnClickListener(null);
    mBackbView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    mCollectView.setOnClickListener(null);
    mCollectView = null;
    spLayoutView.setOnClickListener(null);
    spLayoutView = null;
    pLayoutView.setOnClickListener(null);
    pLayoutView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
    btmBtnLayoutView.setOnClickListener(null);
    btmBtnLayoutView = null;
  }
}
