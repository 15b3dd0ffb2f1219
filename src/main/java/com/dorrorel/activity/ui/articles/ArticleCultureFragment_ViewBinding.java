/*
 * Binds an ArticleCultureFragment's pull-refresh layout, multi-state layout, endless recycler
 * view, coordinator layout and toolbar from the source view. It also routes clicks on the failure
 * layout to onFailureClick. unbind nulls those fields, detaches the click listener and throws if
 * it is called a second time.
 */
package com.dorrorel.activity.ui.articles;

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

public class ArticleCultureFragment_ViewBinding implements Unbinder {
  private ArticleCultureFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View layoutFailure;

  public ArticleCultureFragment_ViewBinding(final ArticleCultureFragment target, View source) {
    this.target = target;

    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
    target.mMsl = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsl'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // findRequiredView does no type check and returns a plain View for the toolbar field.
    target.mToolBar = Utils.findRequiredView(source, com.dorrorel.activity.R.id.top_bar, "field 'mToolBar'");
    View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureClick'");
    layoutFailure = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so quick double taps do not fire
    // onFailureClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation enter and exit calls wrap the handler so the click is recorded
        // around onFailureClick.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onFailureClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleCultureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrl = null;
    target.mMsl = null;
    target.mRv = null;
    target.mCl = null;
    target.mToolBar = null;

    // Detaching the listener stops the failure view from holding the anonymous listener, which
    // captures the fragment.
    layoutFailure.setOnClickListener(null);
    layoutFailure = null;
  }
}
