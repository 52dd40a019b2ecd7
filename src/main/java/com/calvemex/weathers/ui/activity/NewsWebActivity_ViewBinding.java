/*
 * Binds NewsWebActivity's webView field to the layout's webView id and nulls it again in unbind(),
 * which throws if called twice.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
  private NewsWebActivity target;

  /**
   * Looks the WebView up under the window's decor view, so the content view must be set first.
   */
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
