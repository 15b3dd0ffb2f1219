/*
 * Extends the simple calculator binding with one more click target for the loan fragment.
 * super(...) binds the shared views first, and then tv_loan is bound to loanWebViewClick, which
 * receives the clicked view. Unbinding runs in reverse order: the loan listener is cleared before
 * control passes to the superclass.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public final class CalculatorLoanFragmentNew_ViewBinding extends CalculatorSimpleFragmentNew_ViewBinding {
  public CalculatorLoanFragmentNew target;

  public View tvLoanView;

  @UiThread
  public CalculatorLoanFragmentNew_ViewBinding(final CalculatorLoanFragmentNew target,
      View source) {
    super(target, source);

    // This field is separate from the superclass's own target field, so both must be set, and each
    // unbind() checks and clears its own.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loan, "method 'loanWebViewClick'");
    tvLoanView = view;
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
    CalculatorLoanFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvLoanView.setOnClickListener(null);
    tvLoanView = null;

    // Called last, which satisfies the @CallSuper rule on the parent.
    super.unbind();
  }
}
