/*
 * Connects PromotionRecommendFragment to its layout. The constructor looks up six required views
 * by id, assigns them to the fragment's fields and wires the failure view to retryClick. unbind()
 * clears those fields and the click listener, so the fragment must not use the views afterwards.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PromotionRecommendFragment_ViewBinding implements Unbinder {
  private PromotionRecommendFragment target;

  private View layoutFailureView;

  @UiThread
  public PromotionRecommendFragment_ViewBinding(final PromotionRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, and the field name
    // given here goes into the error message.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
    target.mFlVp = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_vp, "field 'mFlVp'", FrameLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.loop_vp, "field 'mVp'", LoopViewPager.class);
    target.mVpIndicator = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.vp_expressions_indicator, "field 'mVpIndicator'", ViewPagerIndicator.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retryClick'");
    layoutFailureView = view;
    // The debounced listener calls retryClick between the click-trace enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionRecommendFragment target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCl = null;
    target.mRv = null;
    target.mMsv = null;
    target.mFlVp = null;
    target.mVp = null;
    target.mVpIndicator = null;

    // The listener is removed before the reference is dropped, so the failure view stops holding a
    // path back to the fragment.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
