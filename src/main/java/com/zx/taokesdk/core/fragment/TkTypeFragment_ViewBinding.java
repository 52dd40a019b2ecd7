/*
 * Binds the fragment's views after its layout is inflated. The constructor looks up the parent
 * list and the move-top frame in source, stores them in the fragment's fields and sends debounced
 * clicks on the frame to onClick. unbind clears those fields and the click listener.
 */
package com.zx.taokesdk.core.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.widget.magic.ParentRecyclerView;

public class TkTypeFragment_ViewBinding implements Unbinder {
  private TkTypeFragment target;

  private View moveTopView;

  public TkTypeFragment_ViewBinding(final TkTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mParentRecycler = Utils.findRequiredViewAsType(source, R.id.rv_type_parent, "field 'mParentRecycler'", ParentRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_move, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.fl_move, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TkTypeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentRecycler = null;
    target.moveTop = null;

    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
