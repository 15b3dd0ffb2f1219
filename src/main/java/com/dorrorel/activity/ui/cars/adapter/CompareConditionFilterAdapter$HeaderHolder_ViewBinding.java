/*
 * Looks up the section header's text view by id in the given root and stores it on the header
 * holder. Unbind clears that field and rejects a repeated call with IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class CompareConditionFilterAdapter$HeaderHolder_ViewBinding implements Unbinder
{
  private CompareConditionFilterAdapter.HeaderHolder target;

  public CompareConditionFilterAdapter$HeaderHolder_ViewBinding(CompareConditionFilterAdapter.HeaderHolder target, View source)
  {
    this.target = target;

    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
  }

  @Override
  public void unbind()
  {
    CompareConditionFilterAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field makes this binder single-use.
    this.target = null;

    target.mTvSection = null;
  }
}
