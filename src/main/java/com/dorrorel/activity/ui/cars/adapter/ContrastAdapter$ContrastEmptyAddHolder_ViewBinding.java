/*
 * Binds the add-prompt text view of ContrastEmptyAddHolder from its item view, and unbind clears
 * it again. The constructor throws if tv_contrast_des is missing or is not a TextView. unbind may
 * run once per binding; a second call throws.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ContrastAdapter$ContrastEmptyAddHolder_ViewBinding implements Unbinder {
  private ContrastAdapter.ContrastEmptyAddHolder target;

  public ContrastAdapter$ContrastEmptyAddHolder_ViewBinding(
      ContrastAdapter.ContrastEmptyAddHolder target, View source) {
    this.target = target;

    target.mAddContrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast_des, "field 'mAddContrast'", TextView.class);
  }

  @Override
  public void unbind() {
    ContrastAdapter.ContrastEmptyAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddContrast = null;
  }
}
