/*
 * Binds the section title row's TextView onto CarSeriesGroupAdapter.TitleHolder and clears it on
 * unbind. It follows the button row binding but targets the title holder.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarSeriesGroupAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CarSeriesGroupAdapter.TitleHolder target;

  public CarSeriesGroupAdapter$TitleHolder_ViewBinding(CarSeriesGroupAdapter.TitleHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesGroupAdapter.TitleHolder target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
