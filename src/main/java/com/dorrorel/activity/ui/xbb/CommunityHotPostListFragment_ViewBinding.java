/*
 * Wires the fragment to its inflated layout: it fills mMsv and mRv from the source view and makes
 * a click on the failure layout call onFailureRetry, with click tracing around the call. unbind
 * undoes this once.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CommunityHotPostListFragment_ViewBinding implements Unbinder {
  private CommunityHotPostListFragment target;

  private View layoutFailureView;

  public CommunityHotPostListFragment_ViewBinding(final CommunityHotPostListFragment target,
      View source) {
    this.target = target;

    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureRetry'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onFailureRetry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityHotPostListFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mRv = null;

    // Removes the click listener, which refers to the fragment, so the view no longer reaches it.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
