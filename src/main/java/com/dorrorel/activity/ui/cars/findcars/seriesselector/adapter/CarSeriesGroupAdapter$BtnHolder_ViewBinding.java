/*
 * Binds the button row's title TextView from its inflated view onto
 * CarSeriesGroupAdapter.BtnHolder, and clears it on unbind. The constructor fills the holder's
 * field, and unbind releases it once.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarSeriesGroupAdapter$BtnHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose field is filled; unbind sets it to null to mark the binding as cleared.
   */
  private CarSeriesGroupAdapter.BtnHolder target;

  public CarSeriesGroupAdapter$BtnHolder_ViewBinding(CarSeriesGroupAdapter.BtnHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesGroupAdapter.BtnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
