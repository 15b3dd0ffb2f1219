/*
 * Binds FilterPriceAdapter.Holder's name and layout fields to views found in the row. Both views
 * are required, so a missing id makes the constructor throw.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class FilterPriceAdapter$Holder_ViewBinding implements Unbinder {
  private FilterPriceAdapter.Holder target;

  public FilterPriceAdapter$Holder_ViewBinding(FilterPriceAdapter.Holder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterPriceAdapter.Holder target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.layout = null;
  }
}
