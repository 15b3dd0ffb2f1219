/*
 * Wires the failure layout of a CalculatorFragmentNew to its retry() method. The constructor finds
 * the required view and installs a debounced click listener, and unbind() detaches that listener
 * and drops both references. unbind() is meant to run once; a second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public final class CalculatorFragmentNew_ViewBinding implements Unbinder {
  public CalculatorFragmentNew target;

  public View layoutFailureView;

  @UiThread
  public CalculatorFragmentNew_ViewBinding(final CalculatorFragmentNew target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, this throws instead of returning null, so the listener below is
    // always installed.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorFragmentNew target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
