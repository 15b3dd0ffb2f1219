/*
 * Binds a CalculatorFragmentNew to its layout only so that a tap on layout_failure calls retry
 * through a debounced listener; unbind detaches that listener and works once, throwing on a second
 * call.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public final class CalculatorFragmentNew_ViewBinding implements Unbinder {
  private CalculatorFragmentNew target;

  private View view7f090729;

  public CalculatorFragmentNew_ViewBinding(final CalculatorFragmentNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retry'");
    view7f090729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // retry takes no argument, so the clicked view goes only to the instrumentation calls
        // around it.
        target.retry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
