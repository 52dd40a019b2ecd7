/*
 * Connects MainActivity's layout to its field and click handler. The constructor looks up the
 * pager and the two tab buttons, stores the pager in mViewPager and routes clicks on both buttons
 * to onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;
import com.calvemex.weathers.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View rbtShouyeView;

  private View rbtMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A missing id fails here, with the description string naming the field or method in the
    // error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbt_shouye, "method 'onViewClicked'");
    rbtShouyeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_mine, "method 'onViewClicked'");
    rbtMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    rbtShouyeView.setOnClickListener(null);
    rbtShouyeView = null;
    rbtMineView.setOnClickListener(null);
    rbtMineView = null;
  }
}
