/*
 * Binds the condition holder's frame and text fields to views that are looked up by id in the
 * given root, and clears both fields on unbind. A second unbind throws IllegalStateException
 * because the stored target is nulled on the first call.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CompareConditionFilterAdapter$ConditionHolder_ViewBinding implements Unbinder
{
  private CompareConditionFilterAdapter.ConditionHolder target;

  public CompareConditionFilterAdapter$ConditionHolder_ViewBinding(CompareConditionFilterAdapter.ConditionHolder target, View source)
  {
    this.target = target;

    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.mFlItem, "field 'mFlItem'", FrameLayout.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.mTvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind()
  {
    CompareConditionFilterAdapter.ConditionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields makes any later unbind hit the guard
    // above.
    this.target = null;

    target.mFlItem = null;
    target.mTvItem = null;
  }
}
