/*
 * Binds a PostListPagerFragment's refresh layout, endless recycler, multi-state view and
 * coordinator layout into its fields. It also wires the failure layout's click to onRetryClick
 * through a debounced listener wrapped in NBS click instrumentation. unbind clears the fields,
 * removes that listener, and throws if it has already run.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class PostListPagerFragment_ViewBinding implements Unbinder {
  private PostListPagerFragment target;

  private View view2131298089;

  public PostListPagerFragment_ViewBinding(final PostListPagerFragment target, View source) {
    this.target = target;

    View view;
    target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // Only the failure layout gets a listener, so it alone is kept in a field for unbind to
    // detach.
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
    PostListPagerFragment target = this.target;
    // A null target means this binding was already cleared; a second unbind is treated as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlRefresh = null;
    target.mRv = null;
    target.mMultiStateView = null;
    target.mCl = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
