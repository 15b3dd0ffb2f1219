/*
 * Binds a CarLoanHolder to its row. The constructor looks up eleven required TextViews by id and
 * stores them in the holder's fields, and unbind clears them again. No click listeners are
 * attached, so unbind has only field references to release. A missing id, or a view that is not a
 * TextView, makes construction throw with the field named from the description string.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarSeriesCarsFragment$CarListAdapter$CarLoanHolder_ViewBinding implements Unbinder {
  private CarSeriesCarsFragment.CarListAdapter.CarLoanHolder target;

  @UiThread
  public CarSeriesCarsFragment$CarListAdapter$CarLoanHolder_ViewBinding(
      CarSeriesCarsFragment.CarListAdapter.CarLoanHolder target, View source) {
    this.target = target;

    // tv_title resolves through the data module's R and the rest through the activity module's R.
    // Each id must exist in the inflated loan row, or construction throws.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvYearIntro = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_year_intro, "field 'mTvYearIntro'", TextView.class);
    target.mTvFeature1 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_feature1, "field 'mTvFeature1'", TextView.class);
    target.mTvFeature2 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_feature2, "field 'mTvFeature2'", TextView.class);
    target.mTvFirstPay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_first_pay, "field 'mTvFirstPay'", TextView.class);
    target.mTvMonthRent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_month_rent, "field 'mTvMonthRent'", TextView.class);
    target.mTvMonthCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_month_count, "field 'mTvMonthCount'", TextView.class);
    target.mTvPlanTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_apply, "field 'mTvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesCarsFragment.CarListAdapter.CarLoanHolder target = this.target;
    // Clearing target before the fields makes every later unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvYear = null;
    target.mTvYearIntro = null;
    target.mTvFeature1 = null;
    target.mTvFeature2 = null;
    target.mTvFirstPay = null;
    target.mTvMonthRent = null;
    target.mTvMonthCount = null;
    target.mTvPlanTitle = null;
    target.mTvPlan = null;
    target.mTvApply = null;
  }
}
