/*
 * Binds the tab strip, pager and multi-state layout from the inflated view into the fragment's
 * fields, and clears them in unbind. A missing view fails at bind time. A second unbind throws
 * because the first one nulls target.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarBrandsHistoryFragment_ViewBinding implements Unbinder {
  private CarBrandsHistoryFragment target;

  public CarBrandsHistoryFragment_ViewBinding(CarBrandsHistoryFragment target, View source) {
    this.target = target;

    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mNsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'mNsvp'", NoneSwipeViewPager.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
  }

  @Override
  public void unbind() {
    CarBrandsHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mNsvp = null;
    target.mMsv = null;
  }
}
