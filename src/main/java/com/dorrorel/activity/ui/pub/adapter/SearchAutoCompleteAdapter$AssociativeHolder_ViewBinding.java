/*
 * Connects an AssociativeHolder to its row view. The constructor looks up the name, price,
 * left-marker and divider views by id and stores them in the holder's fields, and unbind sets
 * those fields back to null.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Fills AssociativeHolder's fields from the row view. Unqualified R here is com.dorrorel.data.R; ids
 * from other modules are written fully qualified.
 */
public class SearchAutoCompleteAdapter$AssociativeHolder_ViewBinding implements Unbinder {
  private SearchAutoCompleteAdapter.AssociativeHolder target;

  public SearchAutoCompleteAdapter$AssociativeHolder_ViewBinding(
      SearchAutoCompleteAdapter.AssociativeHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id, with the quoted field
    // description in the message, so a layout mismatch shows up when the holder is created.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mViewLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_left, "field 'mViewLeft'");
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    SearchAutoCompleteAdapter.AssociativeHolder target = this.target;
    // Unbinding works once: the target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mViewLeft = null;
    target.mViewDivider = null;
  }
}
