package com.zx.taokesdk.core.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;

/**
 * Binds TKDouYinVideoActivity's video list and exit button. A debounced click on the exit button
 * finishes the activity directly. unbind may run once and clears both fields and the listener.
 */
public class TKDouYinVideoActivity_ViewBinding implements Unbinder {
  private TKDouYinVideoActivity target;

  private View exitBtnView;

  public TKDouYinVideoActivity_ViewBinding(TKDouYinVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.tk_rcv_dyvidoe, "field 'rvVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tk_iv_dyexit_back, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = Utils.castView(view, R.id.tk_iv_dyexit_back, "field 'exitBtn'", ImageView.class);
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls finish itself, so the activity needs no click handler of its own for
        // this button.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    TKDouYinVideoActivity target = this.target;
    // A repeated unbind throws here instead of reaching the nulled exitBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideos = null;
    target.exitBtn = null;

    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
  }
}
