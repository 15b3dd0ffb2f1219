/*
 * Wires the three tab labels and their three selection indicators into ContrastSectionHolder, and
 * unbind nulls all six. The labels are checked to be TextViews, while the indicators are fetched
 * as plain Views with no type check. Any missing id makes the constructor throw.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ContrastAdapter$ContrastSectionHolder_ViewBinding implements Unbinder {
  private ContrastAdapter.ContrastSectionHolder target;

  public ContrastAdapter$ContrastSectionHolder_ViewBinding(
      ContrastAdapter.ContrastSectionHolder target, View source) {
    this.target = target;

    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mIndicatorOne = Utils.findRequiredView(source, R.id.view_select_one, "field 'mIndicatorOne'");
    target.mIndicatorTwo = Utils.findRequiredView(source, R.id.view_select_two, "field 'mIndicatorTwo'");
    target.mIndicatorThree = Utils.findRequiredView(source, R.id.view_select_three, "field 'mIndicatorThree'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the release can finish while
    // any later call sees null and throws.
    ContrastAdapter.ContrastSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecommend = null;
    target.mTvFavorite = null;
    target.mTvHistory = null;
    target.mIndicatorOne = null;
    target.mIndicatorTwo = null;
    target.mIndicatorThree = null;
  }
}
