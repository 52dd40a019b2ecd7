/*
 * Wires IssueHelpActivity to its layout for ButterKnife. It fills the two text fields, the counter
 * and the back image, and routes clicks on the back image and the commit button to onViewClicked
 * through debouncing listeners. unbind reverses all of this, once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
  private IssueHelpActivity target;

  private View ivBackView;
  private View btnCommitView;

  public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
    // Searches from the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong class throws, with the quoted field
    // name in the message.
    target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
    // iv_back is both a field and a click target, so the view is found once and then cast to
    // ImageView for the field; a wrong type makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_commit has no field on the activity; it is kept only in btnCommitView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueHelpActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputSuggestion = null;
    target.mTvCount = null;
    target.mEtInputContact = null;
    target.ivBack = null;

    // Removing the listeners drops the views' hold on the anonymous listeners that capture the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
