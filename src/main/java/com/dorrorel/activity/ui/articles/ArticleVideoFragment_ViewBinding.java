/*
 * Binds ArticleVideoFragment's refresh layout, state layout and list from the inflated source
 * view, and routes clicks on the failure layout to onRetryLoad through a debouncing listener.
 * unbind() clears those fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleVideoFragment_ViewBinding implements Unbinder {
  private ArticleVideoFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View layoutFailureView;

  public ArticleVideoFragment_ViewBinding(final ArticleVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type; the description string names
    // the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
    layoutFailureView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset, so a double tap
    // triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onRetryLoad(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mMsv = null;
    target.mRv = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
