/*
 * Binds the tab strip and view pager of a CarNewsFragment layout to its mStl and mVp fields, and
 * fails if either view is missing or has the wrong type. unbind clears both fields and throws if
 * it is called a second time.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;

public class CarNewsFragment_ViewBinding implements Unbinder {
  private CarNewsFragment target;

  public CarNewsFragment_ViewBinding(CarNewsFragment target, View source) {
    this.target = target;

    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mVp = null;
  }
}
