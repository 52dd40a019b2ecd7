/*
 * ButterKnife binding for SocketActivity, created by ButterKnife.bind in the activity's onCreate
 * once the layout is set. The constructor looks up the five annotated views and assigns them into
 * the activity's package-private fields. It then gives each of the four layout rows a debouncing
 * click listener that forwards to onViewClicked. unbind reverses each step.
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

public class SocketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private SocketActivity target;

  /**
   * The row views are kept only so that unbind can detach their listeners.
   */
  private View rlPowerView;
  private View rlLianwangView;
  private View rlGonglvView;
  private View rlDiannengView;

  public SocketActivity_ViewBinding(SocketActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SocketActivity_ViewBinding(final SocketActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mIv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIv_power'", ImageView.class);
    // findRequiredView throws when the id is missing, so every row named here must exist in the
    // activity's layout.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lianwang, "method 'onViewClicked'");
    rlLianwangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gonglv, "method 'onViewClicked'");
    rlGonglvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diannneg, "method 'onViewClicked'");
    rlDiannengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocketActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mIv_power = null;

    // Clearing the listeners stops the row views from holding a reference to the activity.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlLianwangView.setOnClickListener(null);
    rlLianwangView = null;
    rlGonglvView.setOnClickListener(null);
    rlGonglvView = null;
    rlDiannengView.setOnClickListener(null);
    rlDiannengView = null;
  }
}
