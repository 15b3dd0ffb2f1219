/*
 * Binds a MissionCenterFragment to its layout. The constructor stores three views in the
 * fragment's fields and wires clicks on the failure view to onRetryClick. unbind clears those
 * fields and removes that click listener. unbind may be called only once, and a second call throws
 * because the target is already null.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class MissionCenterFragment_ViewBinding implements Unbinder {
  private MissionCenterFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0b00c9;

  public MissionCenterFragment_ViewBinding(final MissionCenterFragment target, View source) {
    this.target = target;

    target.mSnackLayout = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mSnackLayout'", CoordinatorLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_mission, "field 'mRv'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    // The retry view comes from the com.dorrorel.data R class and must exist in the layout, or binding
    // throws.
    view7f0b00c9 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. The
    // tracing enter and exit calls sit on either side of the retry call, so the exit also runs
    // after a normal return.
    view7f0b00c9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRetryClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MissionCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnackLayout = null;
    target.mRv = null;
    target.mMultiStateView = null;

    view7f0b00c9.setOnClickListener(null);
    view7f0b00c9 = null;
  }
}
