/*
 * Extends the simple calculator's binder for the loan screen. inject first runs the parent
 * binding, then looks up six required text views for the loan results and settings. It also
 * attaches debounced clicks that forward the percentage and loan-term rows to
 * editDownPaymentPercent and editLoanYear. reset clears the parent's fields before nulling its own
 * six; the two click-only rows are kept in no field, so nothing is cleared for them.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorLoanFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorLoanFragment> extends com.dorrorel.activity.ui.fragment.CalculatorSimpleFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the parent's fields and handlers are bound before the loan views; a required
    // parent view that is missing fails here, before any loan field is set.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_result_price, "field 'mTextResultPrice'");
    target.mTextResultPrice = finder.castView(view, R.id.text_result_price, "field 'mTextResultPrice'");
    view = finder.findRequiredView(source, R.id.text_down_payment, "field 'mTextDownPayment'");
    target.mTextDownPayment = finder.castView(view, R.id.text_down_payment, "field 'mTextDownPayment'");
    view = finder.findRequiredView(source, R.id.text_monthly_mortgage_payment, "field 'mTextMonthlyMortgagePayment'");
    target.mTextMonthlyMortgagePayment = finder.castView(view, R.id.text_monthly_mortgage_payment, "field 'mTextMonthlyMortgagePayment'");
    view = finder.findRequiredView(source, R.id.text_more_than_simple, "field 'mTextMoreThanSimple'");
    target.mTextMoreThanSimple = finder.castView(view, R.id.text_more_than_simple, "field 'mTextMoreThanSimple'");
    view = finder.findRequiredView(source, R.id.text_down_payment_percent, "field 'mTextDownPaymentPercent'");
    target.mTextDownPaymentPercent = finder.castView(view, R.id.text_down_payment_percent, "field 'mTextDownPaymentPercent'");
    view = finder.findRequiredView(source, R.id.text_loan_year, "field 'mTextLoanYear'");
    target.mTextLoanYear = finder.castView(view, R.id.text_loan_year, "field 'mTextLoanYear'");
    // Click-only binding: the view is looked up as required but is not stored.
    view = finder.findRequiredView(source, R.id.view_down_payment_percent, "method 'editDownPaymentPercent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.editDownPaymentPercent();
        }
      });
    view = finder.findRequiredView(source, R.id.view_loan_year, "method 'editLoanYear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.editLoanYear();
        }
      });
  }

  @Override public void reset(T target) {
    // Parent fields are cleared too, mirroring the super call in inject.
    super.reset(target);
    target.mTextResultPrice = null;
    target.mTextDownPayment = null;
    target.mTextMonthlyMortgagePayment = null;
    target.mTextMoreThanSimple = null;
    target.mTextDownPaymentPercent = null;
    target.mTextLoanYear = null;
  }
}
