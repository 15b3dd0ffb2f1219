/*
 * Fills the radio and name fields of a compared-car holder when the binding is built, and unbind
 * nulls them. unbind may run only once per binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

/**
 * Binds the radio and name views of ContrastHolder. Ids come through com.dorrorel.data.R, and both
 * must exist in item_new_contrast with matching types.
 */
public class ContrastAdapter$ContrastHolder_ViewBinding implements Unbinder {
  private ContrastAdapter.ContrastHolder target;

  public ContrastAdapter$ContrastHolder_ViewBinding(ContrastAdapter.ContrastHolder target,
      View source) {
    this.target = target;

    target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContrastAdapter.ContrastHolder target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrb = null;
    target.mTvName = null;
  }
}
