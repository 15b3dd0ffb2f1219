/*
 * Puts the header row holder's name text and indicator view into its fields by looking them up in
 * the inflated source view, and unbind clears those fields again. Each lookup is required, so a
 * missing id or wrong view type makes construction throw, and a second unbind throws
 * IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class DealerCarSeriesAdapter$ViewHeaderHolder_ViewBinding implements Unbinder {
  private DealerCarSeriesAdapter.ViewHeaderHolder target;

  public DealerCarSeriesAdapter$ViewHeaderHolder_ViewBinding(DealerCarSeriesAdapter.ViewHeaderHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mViewIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mViewIndicator'");
  }

  @Override
  public void unbind() {
    DealerCarSeriesAdapter.ViewHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewIndicator = null;
  }
}
