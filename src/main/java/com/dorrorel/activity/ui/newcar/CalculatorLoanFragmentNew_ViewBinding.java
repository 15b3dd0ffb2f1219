/*
 * Connects the loan button in the loan calculator fragment's layout to the fragment's
 * loanWebViewClick handler, on top of the base calculator bindings that the superclass constructor
 * sets up first. unbind detaches this button's listener and then hands off to the superclass
 * unbind.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public final class CalculatorLoanFragmentNew_ViewBinding extends CalculatorSimpleFragmentNew_ViewBinding {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private CalculatorLoanFragmentNew target;

  private View tvLoan;

  public CalculatorLoanFragmentNew_ViewBinding(CalculatorLoanFragmentNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loan, "method 'loanWebViewClick'");
    tvLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.loanWebViewClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLoan.setOnClickListener(null);
    tvLoan = null;

    super.unbind();
  }
}
