/*
 * Connects CalculatorBaseFeeFragment to its inflated layout. Each of the four fields is looked up
 * by id and cast, so a missing or mistyped view fails at bind time. The cover layout is found once
 * and serves as both the mRlCover field and the click source; its debounced clicks go to
 * onTipCoverClick inside NBS click tracing. unbind may run only once, and it nulls the fields and
 * removes the listener.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CalculatorBaseFeeFragment_ViewBinding implements Unbinder {
  private CalculatorBaseFeeFragment target;

  /**
   * Same view as mRlCover, kept here so unbind can still clear its listener after that field is
   * nulled.
   */
  private View rlCoverView;

  public CalculatorBaseFeeFragment_ViewBinding(final CalculatorBaseFeeFragment target,
      View source) {
    this.target = target;

    target.mTvTaxDefault = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvTaxDefault'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'mRlCover' and method 'onTipCoverClick'");
    target.mRlCover = Utils.castView(view, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    rlCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onTipCoverClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPopDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculatorBaseFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTaxDefault = null;
    target.mRv = null;
    target.mRlCover = null;
    target.mTvPopDes = null;

    rlCoverView.setOnClickListener(null);
    rlCoverView = null;
  }
}
