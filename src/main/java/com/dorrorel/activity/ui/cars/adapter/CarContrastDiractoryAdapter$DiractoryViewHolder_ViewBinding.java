/*
 * Fills the directory holder's mTvName with the tv_name view of an inflated row, and nulls it in
 * unbind. The id is taken from the data module's R class. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarContrastDiractoryAdapter$DiractoryViewHolder_ViewBinding implements Unbinder {
  private CarContrastDiractoryAdapter.DiractoryViewHolder target;

  public CarContrastDiractoryAdapter$DiractoryViewHolder_ViewBinding(
      CarContrastDiractoryAdapter.DiractoryViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CarContrastDiractoryAdapter.DiractoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
