/*
 * Connects a BrandHolder to its row view: the name text and selection indicator are looked up by
 * id and stored, then cleared again on unbind.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Fills BrandHolder's name and indicator views from the row view. Unqualified R here is
 * com.dorrorel.data.R.
 */
public class SearchFilterBrandAdapter$BrandHolder_ViewBinding implements Unbinder {
  private SearchFilterBrandAdapter.BrandHolder target;

  public SearchFilterBrandAdapter$BrandHolder_ViewBinding(SearchFilterBrandAdapter.BrandHolder target,
      View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the field description in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind() {
    SearchFilterBrandAdapter.BrandHolder target = this.target;
    // A second unbind throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIndicator = null;
  }
}
