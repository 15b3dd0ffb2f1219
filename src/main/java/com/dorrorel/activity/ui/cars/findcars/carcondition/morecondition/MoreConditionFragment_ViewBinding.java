/*
 * Connects MoreConditionFragment's view fields to views found in the inflated layout and wires the
 * count button and failure layout to onNumClick and retry. unbind() reverses all of it.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class MoreConditionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second unbind.
   */
  public MoreConditionFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View numView;

  public View retryView;

  @UiThread
  public MoreConditionFragment_ViewBinding(final MoreConditionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type; the quoted text names the
    // field in that error.
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'recLeft'", RecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.mConditionRv = Utils.findRequiredViewAsType(source, R.id.rv_select_condition, "field 'mConditionRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // One lookup serves both the tvNum field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onNumClick'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    numView = view;
    // The debouncing listener drops rapid repeat taps, so onNumClick does not fire twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onNumClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout only gets a click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryView = view;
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
  @CallSuper
  public void unbind() {
    MoreConditionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners stops the fragment and this binding from keeping the
    // destroyed views alive.
    target.recLeft = null;
    target.recRight = null;
    target.mConditionRv = null;
    target.mMsv = null;
    target.mCl = null;
    target.tvNum = null;

    numView.setOnClickListener(null);
    numView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
