/*
 * Binds TKDouYinListActivity's back button, title, refresh layout, list and back-to-top button
 * from the layout. The back and back-to-top views get debouncing listeners that call the
 * activity's onClick, which tells them apart by id. unbind may run only once; it nulls the fields
 * and detaches both listeners.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TKDouYinListActivity_ViewBinding implements Unbinder {
  private TKDouYinListActivity target;

  private View backView;

  private View moveTopView;

  /**
   * Uses R ids where the activity's annotations use R2; both name the same layout ids, and a
   * missing one throws here with the quoted field name.
   */
  public TKDouYinListActivity_ViewBinding(TKDouYinListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tk_iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tk_iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debounced, so a fast double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tk_tv_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tk_srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tk_rcv_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tk_fl_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.tk_fl_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TKDouYinListActivity target = this.target;
    // A second unbind fails here, before anything touches the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Removing the listeners releases the anonymous classes that captured target.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
