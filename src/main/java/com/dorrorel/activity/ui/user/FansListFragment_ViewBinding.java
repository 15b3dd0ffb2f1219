/*
 * Links a FansListFragment to its inflated layout: the constructor looks up each required view in
 * the source, assigns it to the fragment's fields and attaches a debounced click listener that
 * forwards taps on the failure layout to onRetryClick. unbind undoes this by clearing the fields
 * and the listener. It can run only once, because a second call finds the target already cleared
 * and throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class FansListFragment_ViewBinding implements Unbinder {
  private FansListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131298089;

  public FansListFragment_ViewBinding(final FansListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'");
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    FansListFragment target = this.target;
    // target is set to null below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlRefresh = null;
    target.mRv = null;
    target.mMultiStateView = null;
    target.mSnackLayout = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
