/*
 * Binds the clickable failure layout of ContrastFailureHolder, and unbind releases it. If
 * ll_failure does not resolve to a LinearLayout, the constructor throws. unbind nulls this.target
 * first, so a repeated call hits the IllegalStateException guard.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ContrastAdapter$ContrastFailureHolder_ViewBinding implements Unbinder {
  private ContrastAdapter.ContrastFailureHolder target;

  public ContrastAdapter$ContrastFailureHolder_ViewBinding(
      ContrastAdapter.ContrastFailureHolder target, View source) {
    this.target = target;

    target.mLlFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'mLlFailure'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContrastAdapter.ContrastFailureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFailure = null;
  }
}
