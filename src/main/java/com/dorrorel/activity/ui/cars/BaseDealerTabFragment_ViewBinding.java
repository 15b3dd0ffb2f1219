/*
 * Wires BaseDealerTabFragment to its inflated layout. The constructor looks up the three view
 * fields and the failure text, failing at once if a required id is missing. Debounced clicks on
 * the failure text go to refreshClick inside NBS click tracing. unbind reverses this once,
 * clearing the fragment fields and the click listener.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class BaseDealerTabFragment_ViewBinding implements Unbinder {
  private BaseDealerTabFragment target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View failureView;

  public BaseDealerTabFragment_ViewBinding(final BaseDealerTabFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mViewBottom = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_bottom, "field 'mViewBottom'");
    failureView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_failure, "method 'refreshClick'");
    failureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.refreshClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDealerTabFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsv = null;
    target.mViewBottom = null;

    failureView.setOnClickListener(null);
    failureView = null;
  }
}
