/*
 * Binds TKSearchBarH5Fragment's search bar, WebView and refresh layout by id, failing if any of
 * them is missing or of the wrong type. unbind nulls those three fields and may run only once; a
 * second call throws IllegalStateException. No click listeners are bound here, since the fragment
 * wires its own search-bar click in initView.
 */
package com.zx.taokesdk.core.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;

public class TKSearchBarH5Fragment_ViewBinding implements Unbinder {
  private TKSearchBarH5Fragment target;

  public TKSearchBarH5Fragment_ViewBinding(TKSearchBarH5Fragment target, View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.h5_search_bar, "field 'searchLayout'", HomeSearchBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TKSearchBarH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
  }
}
