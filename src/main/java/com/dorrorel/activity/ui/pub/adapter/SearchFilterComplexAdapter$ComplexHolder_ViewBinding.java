/*
 * Connects a ComplexHolder to its row view: the name text and selection indicator are looked up by
 * id at construction and nulled on unbind.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Fills ComplexHolder's name and indicator views from the row view. Unqualified R here is
 * com.dorrorel.data.R.
 */
public class SearchFilterComplexAdapter$ComplexHolder_ViewBinding implements Unbinder {
  private SearchFilterComplexAdapter.ComplexHolder target;

  public SearchFilterComplexAdapter$ComplexHolder_ViewBinding(
      SearchFilterComplexAdapter.ComplexHolder target, View source) {
    this.target = target;

    // Lookups throw when the inflated layout lacks the id, naming the field in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind() {
    SearchFilterComplexAdapter.ComplexHolder target = this.target;
    // Unbind may run only once; after the target is cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIndicator = null;
  }
}
