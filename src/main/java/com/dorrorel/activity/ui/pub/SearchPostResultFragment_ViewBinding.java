/*
 * Connects the fragment's fields to views found by id in the inflated layout, and routes taps on
 * the three filter rows and the failure layout to the fragment's handlers. The constructor fills
 * the fields and keeps each clickable view. unbind undoes both steps, clearing the fields and
 * removing the listeners.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class SearchPostResultFragment_ViewBinding implements Unbinder {
  private SearchPostResultFragment target;

  private View rlPostView;

  private View rlTimeView;

  private View rlSortView;

  private View layoutFailureView;

  /**
   * Every lookup is required; a missing or wrongly typed view throws, and the quoted text names
   * the field or method in the error.
   */
  public SearchPostResultFragment_ViewBinding(final SearchPostResultFragment target, View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv_post, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_post, "field 'mCl'", CoordinatorLayout.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_post, "field 'mRlPost' and method 'onPostClick'");
    target.mRlPost = Utils.castView(view, R.id.rl_post, "field 'mRlPost'", RelativeLayout.class);
    rlPostView = view;
    // The debouncing listener drops rapid repeat taps, and each tap is wrapped in instrumentation
    // enter and exit calls around the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPostClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onTimeClick'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTimeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'mRlSort' and method 'onSortClick'");
    target.mRlSort = Utils.castView(view, R.id.rl_sort, "field 'mRlSort'", RelativeLayout.class);
    rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSortClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
    target.mLlCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'mLlCondition'", LinearLayout.class);
    // The failure layout is bound only for its retry click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRetryClick'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchPostResultFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;
    target.mTvPost = null;
    target.mTvTime = null;
    target.mTvSort = null;
    target.mRlPost = null;
    target.mRlTime = null;
    target.mRlSort = null;
    target.mDivider = null;
    target.mLlCondition = null;

    // Listeners are removed so the views no longer reference this binding.
    rlPostView.setOnClickListener(null);
    rlPostView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlSortView.setOnClickListener(null);
    rlSortView = null;
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
