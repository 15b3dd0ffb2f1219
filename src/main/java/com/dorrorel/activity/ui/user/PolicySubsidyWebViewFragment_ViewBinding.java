/*
 * Binds PolicySubsidyWebViewFragment's four view fields by id, casting each to its declared type.
 * The failure layout's click is wired to retry through a debouncing listener wrapped in tracing
 * calls. unbind clears the fields, detaches that listener, and throws if called twice. R is
 * imported from the lib package here, so only msv uses the short form and the other ids are fully
 * qualified.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PolicySubsidyWebViewFragment_ViewBinding implements Unbinder {
  private PolicySubsidyWebViewFragment target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view2131298089;

  @UiThread
  public PolicySubsidyWebViewFragment_ViewBinding(final PolicySubsidyWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // This id comes from a different package's R than the bound fields, so the failure layout must
    // be in the same inflated view tree.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PolicySubsidyWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of repeating the cleanup.
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
