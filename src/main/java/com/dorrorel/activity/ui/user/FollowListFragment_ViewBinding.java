/*
 * Binds the follow list's refresh layout, list, state layout, snackbar anchor and cancel-follow
 * button into a FollowListFragment. It also routes taps on the cancel-follow button and the
 * failure layout to onCancelFollowAll and onRetryClick. Only the two clickable views are kept
 * privately, so unbind can detach their listeners after clearing the fragment's fields. unbind
 * throws if called a second time.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class FollowListFragment_ViewBinding implements Unbinder {
  private FollowListFragment target;

  private View btnCancelFollowView;
  private View layoutFailureView;

  public FollowListFragment_ViewBinding(final FollowListFragment target, View source) {
    this.target = target;

    View view;
    target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'");
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_cancel_follow, "field 'mBtnCancelFollow' and method 'onCancelFollowAll'");
    target.mBtnCancelFollow = Utils.castView(view, com.dorrorel.activity.R.id.btn_cancel_follow, "field 'mBtnCancelFollow'", Button.class);
    btnCancelFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        // onCancelFollowAll takes no argument, so the clicked view is not passed on.
        target.onCancelFollowAll();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout is bound for its click only; tapping it runs onRetryClick, which starts
    // autoRefresh.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onRetryClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    FollowListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlRefresh = null;
    target.mRv = null;
    target.mMultiStateView = null;
    target.mSnackLayout = null;
    target.mBtnCancelFollow = null;

    // Listeners are detached before the references are dropped, so the old views stop calling into
    // the fragment.
    btnCancelFollowView.setOnClickListener(null);
    btnCancelFollowView = null;
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
