/*
 * Connects TKSearchActivity's view fields to the views in source by id and routes their events
 * back to the activity. The constructor looks up each view, casts it to its field's type and
 * stores it on the activity. Five views get debounced click listeners that call activity.onClick,
 * and the two sort buttons get touch listeners that call activity.onTouch. unbind reverses all of
 * this: it clears the activity's fields and detaches every listener. It may be called only once
 * per binding.
 */
package com.zx.taokesdk.core.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.taokesdk.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TKSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private TKSearchActivity activity;

  /**
   * Only views that had a listener attached are kept here, so unbind can detach those listeners
   * later. Views bound without a handler need no reference in this class.
   */
  private View backView;

  private View btnView;

  private View histCleanView;

  private View assoLayoutView;

  private View sortSalesView;

  private View sortPriceView;

  private View moveTopView;

  public TKSearchActivity_ViewBinding(final TKSearchActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView raises an error when the id is absent from source, and the description
    // string names the field and handler in that error. castView then checks the found view
    // against the field's type as a separate step.
    view = Utils.findRequiredView(source, R.id.cancel_iv, "field 'mBack' and method 'onClick'");
    activity.mBack = Utils.castView(view, R.id.cancel_iv, "field 'mBack'", ImageView.class);
    backView = view;
    // All click handlers forward to the single activity.onClick, which must tell the views apart
    // by their id. The debouncing listener suppresses rapid repeated clicks instead of delivering
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Views without a handler are looked up and cast in one call, and no reference to them is kept
    // here.
    activity.mSrchIcon = Utils.findRequiredViewAsType(source, R.id.srch_icon, "field 'mSrchIcon'", ImageView.class);
    activity.mSrchBarLayout = Utils.findRequiredViewAsType(source, R.id.srch_bar_layout, "field 'mSrchBarLayout'", LinearLayout.class);
    activity.mEditText = Utils.findRequiredViewAsType(source, R.id.cancel_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mBtn' and method 'onClick'");
    activity.mBtn = Utils.castView(view, R.id.search_btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", ScrollView.class);
    activity.hotTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_tag, "field 'hotTagFlowLayout'", TagFlowLayout.class);
    activity.hisTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.his_tag, "field 'hisTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clean_his, "field 'histClean' and method 'onClick'");
    activity.histClean = Utils.castView(view, R.id.clean_his, "field 'histClean'", ImageView.class);
    histCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assoc_layout, "field 'assoLayout' and method 'onClick'");
    activity.assoLayout = Utils.castView(view, R.id.assoc_layout, "field 'assoLayout'", FrameLayout.class);
    assoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.assoRecyclerView = Utils.findRequiredViewAsType(source, R.id.assoc_recycler_view, "field 'assoRecyclerView'", RecyclerView.class);
    activity.dataLayout = Utils.findRequiredViewAsType(source, R.id.search_data_layout, "field 'dataLayout'", FrameLayout.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    activity.sortGroup = Utils.findRequiredViewAsType(source, R.id.sort_group, "field 'sortGroup'", RadioGroup.class);
    // The two sort buttons get touch listeners rather than click listeners, so activity.onTouch
    // sees every motion event, not only completed clicks.
    view = Utils.findRequiredView(source, R.id.sort_nums, "field 'sortSales' and method 'onTouch'");
    activity.sortSales = Utils.castView(view, R.id.sort_nums, "field 'sortSales'", RadioButton.class);
    sortSalesView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        activity.onTouch(p0, p1);
        // Returning false leaves the event unconsumed. The RadioButton therefore still handles the
        // touch after activity.onTouch sees it, and its checked state in sortGroup changes as
        // usual.
        return false;
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_prices, "field 'sortPrice' and method 'onTouch'");
    activity.sortPrice = Utils.castView(view, R.id.sort_prices, "field 'sortPrice'", RadioButton.class);
    sortPriceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        activity.onTouch(p0, p1);
        return false;
      }
    });
    view = Utils.findRequiredView(source, R.id.move_top_layout, "field 'moveTop' and method 'onClick'");
    activity.moveTop = Utils.castView(view, R.id.move_top_layout, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TKSearchActivity activity = this.activity;
    // The binding can be cleared only once. A second call finds activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Nulling the fields stops the activity from holding the views once this binding is cleared.
    // Activity code that reads these fields afterwards gets null.
    activity.mBack = null;
    activity.mSrchIcon = null;
    activity.mSrchBarLayout = null;
    activity.mEditText = null;
    activity.mBtn = null;
    activity.tagLayout = null;
    activity.hotTagFlowLayout = null;
    activity.hisTagFlowLayout = null;
    activity.histClean = null;
    activity.assoLayout = null;
    activity.assoRecyclerView = null;
    activity.dataLayout = null;
    activity.mRefreshLayout = null;
    activity.mRecyclerView = null;
    activity.sortGroup = null;
    activity.sortSales = null;
    activity.sortPrice = null;
    activity.moveTop = null;

    // Each anonymous listener holds the activity, so detaching the listeners drops those
    // references from the views. The sort buttons are cleared with setOnTouchListener because that
    // is the listener they were given.
    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    histCleanView.setOnClickListener(null);
    histCleanView = null;
    assoLayoutView.setOnClickListener(null);
    assoLayoutView = null;
    sortSalesView.setOnTouchListener(null);
    sortSalesView = null;
    sortPriceView.setOnTouchListener(null);
    sortPriceView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
