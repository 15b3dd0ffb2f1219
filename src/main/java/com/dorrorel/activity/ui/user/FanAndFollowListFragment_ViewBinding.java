/*
 * Fills the fragment's bound view fields from an inflated view, hooks up its retry click, and
 * clears them again on unbind. The constructor looks up each required view, which throws when the
 * view is missing or has the wrong type. A debounced listener forwards failure-layout clicks to
 * onRetryClick between click-tracing enter and exit calls. unbind may run only once.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class FanAndFollowListFragment_ViewBinding implements Unbinder {
  private FanAndFollowListFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View layoutFailureView;

  public FanAndFollowListFragment_ViewBinding(FanAndFollowListFragment target, View source) {
    this.target = target;

    View view;
    target.mPlRefresh = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'");
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onRetryClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FanAndFollowListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlRefresh = null;
    target.mRv = null;
    target.mMultiStateView = null;
    target.mSnackLayout = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
