/*
 * Binds the views of CarListFragment onto its fields and routes taps on the failure layout to its
 * retry method. The constructor looks up each view by id; a missing one makes the lookup fail
 * instead of leaving a null field. unbind reverses this: it clears every field and the click
 * listener, and a second call throws because the target has already been cleared.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;

public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View layoutFailureView;

  public CarListFragment_ViewBinding(final CarListFragment target, View source) {
    this.target = target;

    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tool_bar_title, "field 'mTvTitle'", TextView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvAllCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_all_car, "field 'mTvAllCar'", TextView.class);
    target.mItemAllCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.item_all_car, "field 'mItemAllCar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    // The debouncing listener drops taps that come in too quickly after one another before retry
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarListFragment target = this.target;
    // A null target means unbind already ran once, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCl = null;
    target.mTvTitle = null;
    target.mMsv = null;
    target.mRv = null;
    target.mTvAllCar = null;
    target.mItemAllCar = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
