/*
 * Binds the four view fields of CarMaintainceListFragment from the source view and routes clicks
 * on the failure layout to the fragment's retry, with NBS click enter and exit calls around it. A
 * missing or mistyped view makes the constructor throw. unbind clears the fields and the listener;
 * because target is set to null on the first call, a second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarMaintainceListFragment_ViewBinding implements Unbinder {
  private CarMaintainceListFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View layoutFailureView;

  public CarMaintainceListFragment_ViewBinding(final CarMaintainceListFragment target,
      View source) {
    this.target = target;

    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tool_bar_title, "field 'mTvTitle'", TextView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // No field receives this view; it exists here only as the click target for retry.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        {
          target.retry(p0);
        }
        NBSActionInstrumentation.onClickEventExit();
;      }
    });
  }

  @Override
  public void unbind() {
    CarMaintainceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCl = null;
    target.mTvTitle = null;
    target.mMsv = null;
    target.mRv = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
