/*
 * Binds the name text and radio image of a slide row to the holder's fields by id, and clears them
 * on unbind. The name id and the radio id come from two different R classes. Once the target is
 * cleared, a second unbind throws.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CalculatorsSlideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalculatorsSlideAdapter.ViewHolder target;

  public CalculatorsSlideAdapter$ViewHolder_ViewBinding(CalculatorsSlideAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvRadio = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio, "field 'mIvRadio'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalculatorsSlideAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvRadio = null;
  }
}
