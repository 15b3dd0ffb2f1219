/*
 * Binds four SubForumListKtFragment fields to views found by id and sends clicks on the failure
 * layout to the fragment's onRetryClick. unbind clears the fields and the listener and must not be
 * called twice. The listener holds the fragment until unbind removes it.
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

public class SubForumListKtFragment_ViewBinding implements Unbinder {
  private SubForumListKtFragment target;

  /**
   * Kept so that unbind can remove the listener from the failure layout it was set on.
   */
  private View view7f090729;

  public SubForumListKtFragment_ViewBinding(final SubForumListKtFragment target, View source) {
    this.target = target;

    // mRv and mPrl resolve through comp.db.R, while mMsl and mCl use holder.R, and the failure
    // layout uses data.R.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMsl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsl'", MultiStateView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'mPrl'", PullRefreshLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view7f090729 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    // The debouncing listener ignores clicks that come right after an accepted one, so a double
    // tap requests a single refresh.
    view7f090729.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clicked view is passed on as onRetryClick's parameter.
        target.onRetryClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SubForumListKtFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsl = null;
    target.mPrl = null;
    target.mCl = null;

    // Removing the listener drops its reference to the fragment.
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
