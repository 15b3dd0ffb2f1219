/*
 * Links the fragment's four annotated view fields and its retry click handler to views in the
 * inflated layout, and clears them again on unbind. The constructor looks up each view by id and
 * fails when a required view is missing or has the wrong type. A click on the failure layout
 * passes through a debouncing listener, wrapped in click-tracing hooks, into retry(). unbind may
 * run only once for each binding.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PrivacyWebViewFragment_ViewBinding implements Unbinder {
  private PrivacyWebViewFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View layoutFailureView;

  public PrivacyWebViewFragment_ViewBinding(final PrivacyWebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // quoted name appears in that error.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.retry(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyWebViewFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that another binding may now own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    // Removing the listener drops the view's reference to the fragment, so the fragment is no
    // longer kept alive through the view.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
