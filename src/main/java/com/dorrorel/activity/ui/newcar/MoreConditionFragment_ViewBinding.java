/*
 * Connects the condition fragment to its layout: the constructor looks up each required view,
 * stores it in the fragment's fields and installs debounced click listeners on the count button
 * and the failure layout. Each listener wraps its call to onNumClick or retry in tracing enter and
 * exit calls. unbind clears the fields and detaches both listeners, and a second unbind throws.
 */
package com.dorrorel.activity.ui.newcar;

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
  private MoreConditionFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvNumView;
  private View retryView;

  @UiThread
  public MoreConditionFragment_ViewBinding(final MoreConditionFragment target, View source) {
    this.target = target;

    View view;
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'recLeft'", RecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.mConditionRv = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mConditionRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The same view is both stored as tvNum and given the onNumClick listener, so the description
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNum' and method 'onNumClick'");
    target.tvNum = Utils.castView(view, R.id.tv_number, "field 'tvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onNumClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreConditionFragment target = this.target;
    // target is set to null by the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recLeft = null;
    target.recRight = null;
    target.mConditionRv = null;
    target.mMsv = null;
    target.mCl = null;
    target.tvNum = null;

    tvNumView.setOnClickListener(null);
    tvNumView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
