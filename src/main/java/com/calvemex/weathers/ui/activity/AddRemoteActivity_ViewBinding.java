/*
 * Binds AddRemoteActivity's tvHot to R.id.tv_hot, failing if that view is absent; unbind clears
 * the field and the target, and a second unbind throws IllegalStateException.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class AddRemoteActivity_ViewBinding implements Unbinder {
  private AddRemoteActivity target;

  public AddRemoteActivity_ViewBinding(AddRemoteActivity target) {
    // The lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddRemoteActivity_ViewBinding(AddRemoteActivity target, View source) {
    this.target = target;

    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
  }
}
