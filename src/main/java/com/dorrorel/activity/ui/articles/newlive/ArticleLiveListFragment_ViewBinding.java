/*
 * Binds the fragment's refresh layout, multi-state container and endless recycler view into its
 * fields from a root view, and routes clicks on the failure layout to the fragment's retry method.
 * The constructor does all lookups at once, and unbind must follow exactly once to drop those
 * references and the listener.
 */
package com.dorrorel.activity.ui.articles.newlive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleLiveListFragment_ViewBinding implements Unbinder {
  private ArticleLiveListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View layoutFailureView;

  public ArticleLiveListFragment_ViewBinding(final ArticleLiveListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at bind time rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    layoutFailureView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The instrumentation enter and exit calls bracket retry, so the click is recorded around
        // it.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.retry(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleLiveListFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMsv = null;
    target.mRv = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
