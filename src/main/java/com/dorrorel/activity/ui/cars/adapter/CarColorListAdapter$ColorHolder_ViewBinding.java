/*
 * Finds the four views of a color row by ID and stores them in the holder's fields, and it fails
 * during construction if an ID is missing or has the wrong type. unbind clears those fields again.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarColorListAdapter$ColorHolder_ViewBinding implements Unbinder {
  private CarColorListAdapter.ColorHolder target;

  public CarColorListAdapter$ColorHolder_ViewBinding(CarColorListAdapter.ColorHolder target,
      View source) {
    this.target = target;

    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    // The RelativeLayout with id rl_color is stored in the field named mRvColor.
    target.mRvColor = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'mRvColor'", RelativeLayout.class);
    target.mImageRadio = Utils.findRequiredViewAsType(source, R.id.image_radio, "field 'mImageRadio'", ImageView.class);
  }

  /**
   * Works only once, because the target is dropped first and a second call therefore throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CarColorListAdapter.ColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvColor = null;
    target.mTvName = null;
    target.mRvColor = null;
    target.mImageRadio = null;
  }
}
