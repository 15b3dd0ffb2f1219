/*
 * Generated view binding that, when a holder is created, looks up its required row container by id
 * with a type check, and clears that holder field again on unbind.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ContrastResultAdapter$ContrastResultHolder_ViewBinding implements Unbinder {
  private ContrastResultAdapter.ContrastResultHolder target;

  public ContrastResultAdapter$ContrastResultHolder_ViewBinding(
      ContrastResultAdapter.ContrastResultHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContrastResultAdapter.ContrastResultHolder target = this.target;
    // A second unbind fails at once, because the first unbind already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
