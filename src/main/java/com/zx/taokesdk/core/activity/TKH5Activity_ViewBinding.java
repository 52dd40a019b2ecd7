/*
 * Connects TKH5Activity's view fields to views in the inflated layout and undoes that again. The
 * constructor finds each required view by id in source and assigns it to the activity's field; a
 * missing or wrongly typed view fails there. It also routes clicks on the back icon to the
 * activity's onClick. unbind clears the fields and the listener, and may run only once.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TKH5Activity_ViewBinding implements Unbinder {
  private TKH5Activity target;

  /**
   * Kept so unbind can detach the click listener even after target.mBack has been nulled.
   */
  private View backView;

  public TKH5Activity_ViewBinding(TKH5Activity target, View source) {
    this.target = target;

    target.mHeadBG = Utils.findRequiredViewAsType(source, 1635, "field 'mHeadBG'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, 1640, "field 'titleLayout'", LinearLayout.class);
    target.holderView = Utils.findRequiredView(source, 1636, "field 'holderView'");
    View view;
    view = Utils.findRequiredView(source, 1634, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, 1634, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, 1639, "field 'mTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, 1642, "field 'mWebview'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, 1637, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TKH5Activity target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadBG = null;
    target.titleLayout = null;
    target.holderView = null;
    target.mBack = null;
    target.mTitle = null;
    target.mWebview = null;
    target.mProgress = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds the
    // finished screen.
    backView.setOnClickListener(null);
    backView = null;
  }
}
