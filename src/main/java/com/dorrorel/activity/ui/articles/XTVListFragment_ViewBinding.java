/*
 * Uses ButterKnife to bind XTVListFragment's three view fields and its retry click, and to clear
 * them again. The constructor looks up each required view in source and assigns it to the
 * fragment's package-visible fields. unbind nulls those fields, removes the click listener, and
 * may run only once.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class XTVListFragment_ViewBinding implements Unbinder {
  private XTVListFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131298089;

  public XTVListFragment_ViewBinding(final XTVListFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
    view2131298089 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and the retry call is wrapped in
    // tracing enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryLoad(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    XTVListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMsv = null;
    target.mRv = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;

  }
}
