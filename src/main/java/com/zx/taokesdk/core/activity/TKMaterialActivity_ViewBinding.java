/*
 * Connects TKMaterialActivity's view fields to views in the inflated layout and undoes that again.
 * The constructor finds each required view by id in source and assigns it to the activity's field,
 * failing there if a view is missing or of the wrong type. Both the back icon and the back-to-top
 * frame send clicks to the same onClick, which tells them apart by view id. unbind nulls every
 * field, detaches both listeners, and may run only once.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TKMaterialActivity_ViewBinding implements Unbinder {
  private TKMaterialActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View backView;

  private View moveTopView;

  public TKMaterialActivity_ViewBinding(TKMaterialActivity target, View source) {
    this.target = target;

    target.mHeadBG = Utils.findRequiredViewAsType(source, 1443, "field 'mHeadBG'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, 1442, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, 1442, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, 1447, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 1446, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 1445, "field 'mRecyclerView'", RecyclerView.class);
    // Same handler as the back icon; onClick scrolls to the top when the id is 1444.
    view = Utils.findRequiredView(source, 1444, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, 1444, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.holderView = Utils.findRequiredView(source, 1448, "field 'holderView'");
  }

  @Override
  public void unbind() {
    TKMaterialActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadBG = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    target.holderView = null;

    // Detaching both listeners drops their references to the activity, so neither view holds the
    // finished screen.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
