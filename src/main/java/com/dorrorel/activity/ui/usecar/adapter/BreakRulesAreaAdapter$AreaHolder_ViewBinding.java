/*
 * ButterKnife binding for BreakRulesAreaAdapter.AreaHolder: the constructor finds the name
 * TextView and the layout LinearLayout in the row view and stores them on the holder, and unbind
 * clears them again.
 */
package com.dorrorel.activity.ui.usecar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class BreakRulesAreaAdapter$AreaHolder_ViewBinding implements Unbinder {
  private BreakRulesAreaAdapter.AreaHolder target;

  public BreakRulesAreaAdapter$AreaHolder_ViewBinding(BreakRulesAreaAdapter.AreaHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BreakRulesAreaAdapter.AreaHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.layout = null;
  }
}
