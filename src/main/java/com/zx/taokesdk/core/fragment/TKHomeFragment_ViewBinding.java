/*
 * Connects TKHomeFragment's annotated fields to the views in its inflated layout and routes clicks
 * on the more button to onClicked. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind reverses this by nulling the fields and removing the click
 * listener, and it may be called only once.
 */
package com.zx.taokesdk.core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;
import com.zx.taokesdk.core.util.widget.magic.MagicIndicator;

public class TKHomeFragment_ViewBinding implements Unbinder {
  private TKHomeFragment target;

  /**
   * Kept separately so that unbind can still remove the listener after the fragment's field has
   * been nulled.
   */
  private View scrollMoreBtmView;

  public TKHomeFragment_ViewBinding(final TKHomeFragment target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", HomeSearchBarView.class);
    view = Utils.findRequiredView(source, R.id.scroll_more_iv_bottom, "field 'scrollMoreBtm' and method 'onClicked'");
    target.scrollMoreBtm = Utils.castView(view, R.id.scroll_more_iv_bottom, "field 'scrollMoreBtm'", ImageView.class);
    scrollMoreBtmView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TKHomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.searchLayout = null;
    target.scrollMoreBtm = null;
    target.scrollView = null;
    target.magicIndicator = null;
    target.viewPager = null;

    scrollMoreBtmView.setOnClickListener(null);
    scrollMoreBtmView = null;
  }
}
