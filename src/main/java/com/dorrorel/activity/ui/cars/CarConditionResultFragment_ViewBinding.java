/*
 * Connects a CarConditionResultFragment to its inflated layout: the constructor fills the
 * fragment's view fields by id and wires four clickable views to the fragment's retry and sort
 * handlers. Each click runs through a DebouncingOnClickListener and is wrapped in click
 * instrumentation. unbind() reverses this by nulling the fragment's fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarConditionResultFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second unbind.
   */
  private CarConditionResultFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View layoutFailureView;

  private View rlHotView;

  private View rlPriceLowView;

  private View rlPriceHighView;

  public CarConditionResultFragment_ViewBinding(final CarConditionResultFragment target,
      View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. The quoted text names the field in that error.
    target.mConditionRv = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mConditionRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mIvRadioHot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio, "field 'mIvRadioHot'", ImageView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_price_low, "field 'mTvLow'", TextView.class);
    target.mIvRadioLow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio_price_low, "field 'mIvRadioLow'", ImageView.class);
    target.mTvHigh = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_price_high, "field 'mTvHigh'", TextView.class);
    target.mIvRadioHigh = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio_price_high, "field 'mIvRadioHigh'", ImageView.class);
    View view;
    // Each handler is bound to the layout view with the matching id, and the string names the
    // target method in the missing-view error.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    // Butterknife's DebouncingOnClickListener ignores a second click delivered before the first
    // has finished dispatching, so fast double taps do not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the fragment call so the instrumentation records the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_hot, "method 'onHotClick'");
    rlHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onHotClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_price_low, "method 'onPriceLowClick'");
    rlPriceLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPriceLowClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_price_high, "method 'onPriceHighClick'");
    rlPriceHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPriceHighClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarConditionResultFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views that outlive it.
    target.mConditionRv = null;
    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;
    target.mPv = null;
    target.mTvHot = null;
    target.mIvRadioHot = null;
    target.mTvLow = null;
    target.mIvRadioLow = null;
    target.mTvHigh = null;
    target.mIvRadioHigh = null;

    // Each listener captures target, so detaching it stops the views from keeping the fragment
    // alive.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
    rlHotView.setOnClickListener(null);
    rlHotView = null;
    rlPriceLowView.setOnClickListener(null);
    rlPriceLowView = null;
    rlPriceHighView.setOnClickListener(null);
    rlPriceHighView = null;
  }
}
