/*
 * Connects TopicSearchResultFragment's four view fields and its failure-layout click to the
 * inflated view, and clears them again. The constructor looks up each view in source with the
 * findRequired helpers and wires the retry click. unbind sets the fields to null and removes the
 * listener, and it works only once.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class TopicSearchResultFragment_ViewBinding implements Unbinder {
  private TopicSearchResultFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View layoutFailure;

  public TopicSearchResultFragment_ViewBinding(final TopicSearchResultFragment target, View source) {
    this.target = target;

    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    layoutFailure = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    // The debouncing listener drops clicks that come too quickly one after another. The NBS enter
    // and exit calls surround the retry handler.
    layoutFailure.setOnClickListener(new DebouncingOnClickListener() {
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
    TopicSearchResultFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrl = null;
    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    layoutFailure.setOnClickListener(null);
    layoutFailure = null;
  }
}
