/*
 * Fills a PriceHolder's name and indicator fields by finding them in its row view, and later
 * empties them. The constructor does every lookup at once, and unbind clears them exactly once.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchFilterPriceAdapter$PriceHolder_ViewBinding implements Unbinder {
  private SearchFilterPriceAdapter.PriceHolder target;

  public SearchFilterPriceAdapter$PriceHolder_ViewBinding(SearchFilterPriceAdapter.PriceHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // A required lookup fails when the layout lacks the id; the quoted text names the field in
    // that error.
    target.mIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind() {
    SearchFilterPriceAdapter.PriceHolder target = this.target;
    // Calling unbind again finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mIndicator = null;

    this.target = null;
  }
}
