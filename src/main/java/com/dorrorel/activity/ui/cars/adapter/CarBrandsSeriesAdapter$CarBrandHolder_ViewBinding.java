/*
 * Puts the four views of a brand header row into the matching fields of a CarBrandHolder, looking
 * each one up by resource id in the item view. unbind sets those fields back to null so the holder
 * no longer refers to the views. The constructor has to run first, and unbind may be called only
 * once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

public class CarBrandsSeriesAdapter$CarBrandHolder_ViewBinding implements Unbinder {
  private CarBrandsSeriesAdapter.CarBrandHolder target;

  public CarBrandsSeriesAdapter$CarBrandHolder_ViewBinding(CarBrandsSeriesAdapter.CarBrandHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mSdv'", SimpleDraweeView.class);
    target.mBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mBrandName'", TextView.class);
    target.mExpandBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_brand_info, "field 'mExpandBrandInfo'", ExpandableTextView.class);
    target.mExpandAction = Utils.findRequiredViewAsType(source, R.id.tv_expand_action, "field 'mExpandAction'", TextView.class);
  }

  @Override
  public void unbind() {
    CarBrandsSeriesAdapter.CarBrandHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mBrandName = null;
    target.mExpandBrandInfo = null;
    target.mExpandAction = null;
  }
}
