/*
 * Finds the name TextView of a loan row by id when the holder is created, and clears it on unbind.
 * A second unbind call throws.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CalculatorLoanAdapter$LoanHolder_ViewBinding implements Unbinder {
  private CalculatorLoanAdapter.LoanHolder target;

  public CalculatorLoanAdapter$LoanHolder_ViewBinding(CalculatorLoanAdapter.LoanHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculatorLoanAdapter.LoanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
