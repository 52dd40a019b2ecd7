/*
 * Connects GuidePagerActivity's seven annotated fields to its layout by id and forwards clicks on
 * iv_next and iv_start to onViewClicked through debouncing listeners. unbind reverses this once,
 * nulling the fields and removing both listeners.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class GuidePagerActivity_ViewBinding implements Unbinder {
  private GuidePagerActivity target;

  private View ivNextView;

  private View ivStartView;

  public GuidePagerActivity_ViewBinding(GuidePagerActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePagerActivity_ViewBinding(final GuidePagerActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // iv_next is both a field and a click target, so the single lookup is cast and also kept in
    // ivNextView.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_pre and icon_guide are fields only and get no click listener.
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    target.iconGuide = Utils.findRequiredViewAsType(source, R.id.icon_guide, "field 'iconGuide'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuidePagerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.ivNext = null;
    target.ivStart = null;
    target.ivPre = null;
    target.iconGuide = null;

    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
  }
}
