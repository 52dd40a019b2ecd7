/*
 * ButterKnife binding for ShouyeFragment. The constructor finds the settings button and twelve
 * tile views in the inflated layout, keeps each in a field and routes its clicks to
 * target.onViewClicked. unbind reverses this once, dropping the fragment and every listener and
 * view reference. ShouyeFragment calls it from onDestroyView through the Unbinder returned by
 * ButterKnife.bind.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.R;

public class ShouyeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats null as the sign of an already cleared
   * binding.
   */
  private ShouyeFragment target;

  /**
   * One field per bound view, named after its view id, kept so unbind can clear that view's
   * listener.
   */
  private View ivSettingView;

  private View rlMovieView;

  private View rlAirView;

  private View rlProjctorView;

  private View rlIptvView;

  private View rlJidingheView;

  private View rlAirpurgeView;

  private View rlSweepView;

  private View rlSoundView;

  private View rlHotwaterView;

  private View rlSocketView;

  private View rlBulbView;

  private View rlDvdView;

  /**
   * Runs inside ButterKnife.bind from onCreateView, with source being the fragment's root view.
   */
  public ShouyeFragment_ViewBinding(final ShouyeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming "method 'onViewClicked'"
    // in its message, so a layout without this view fails at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // and re-enabled, so a quick double tap does not call onViewClicked twice, which could start
    // two MAC requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the final constructor parameter, not the field, so clearing the field
        // alone would not stop clicks; unbind removes each listener as well.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_movie, "method 'onViewClicked'");
    rlMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_air, "method 'onViewClicked'");
    rlAirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_projctor, "method 'onViewClicked'");
    rlProjctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_iptv, "method 'onViewClicked'");
    rlIptvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jidinghe, "method 'onViewClicked'");
    rlJidingheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_airpurge, "method 'onViewClicked'");
    rlAirpurgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sweep, "method 'onViewClicked'");
    rlSweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sound, "method 'onViewClicked'");
    rlSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hotwater, "method 'onViewClicked'");
    rlHotwaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_socket, "method 'onViewClicked'");
    rlSocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bulb, "method 'onViewClicked'");
    rlBulbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dvd, "method 'onViewClicked'");
    rlDvdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, so unbind must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above before touching the
    // already-nulled views.
    target = null;

    // Removing each listener drops the anonymous class that holds the fragment, and nulling the
    // field releases the view.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlMovieView.setOnClickListener(null);
    rlMovieView = null;
    rlAirView.setOnClickListener(null);
    rlAirView = null;
    rlProjctorView.setOnClickListener(null);
    rlProjctorView = null;
    rlIptvView.setOnClickListener(null);
    rlIptvView = null;
    rlJidingheView.setOnClickListener(null);
    rlJidingheView = null;
    rlAirpurgeView.setOnClickListener(null);
    rlAirpurgeView = null;
    rlSweepView.setOnClickListener(null);
    rlSweepView = null;
    rlSoundView.setOnClickListener(null);
    rlSoundView = null;
    rlHotwaterView.setOnClickListener(null);
    rlHotwaterView = null;
    rlSocketView.setOnClickListener(null);
    rlSocketView = null;
    rlBulbView.setOnClickListener(null);
    rlBulbView = null;
    rlDvdView.setOnClickListener(null);
    rlDvdView = null;
  }
}
