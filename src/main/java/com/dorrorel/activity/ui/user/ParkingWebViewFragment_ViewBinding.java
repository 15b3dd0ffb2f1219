/*
 * Binds the parking web fragment's multi-state layout, web container, progress bar and coordinator
 * layout by id, and wires the failure view's click to retry. The ids come from several modules' R
 * classes, so the inflated layout must contain each of them or construction fails. The click
 * listener suppresses rapid repeat taps and runs retry between instrumentation enter and exit
 * calls. unbind nulls the fragment's fields and detaches the listener, and a second call throws
 * because the target is already cleared.
 */
package com.dorrorel.activity.ui.user;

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

public class ParkingWebViewFragment_ViewBinding implements Unbinder {
  private ParkingWebViewFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View layoutFailureView;

  public ParkingWebViewFragment_ViewBinding(final ParkingWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // Only a listener is bound here; the fragment holds no field for the failure view.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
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
    ParkingWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind trips the guard above.
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    // Removing the listener drops its hold on the fragment, so the failure view can no longer
    // trigger retry.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
