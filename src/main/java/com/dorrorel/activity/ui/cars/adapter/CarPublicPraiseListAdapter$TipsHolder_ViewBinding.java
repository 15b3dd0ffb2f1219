/*
 * Binds the single keyword label of a TipsHolder by id and nulls it again on unbind(), which
 * throws if called twice.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarPublicPraiseListAdapter$TipsHolder_ViewBinding implements Unbinder {
  private CarPublicPraiseListAdapter.TipsHolder target;

  public CarPublicPraiseListAdapter$TipsHolder_ViewBinding(
      CarPublicPraiseListAdapter.TipsHolder target, View source) {
    this.target = target;

    // Throws if the keyword item layout has no tv_keyword text view.
    target.mTvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mTvKeyword'", TextView.class);
  }

  @Override
  public void unbind() {
    CarPublicPraiseListAdapter.TipsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKeyword = null;
  }
}
