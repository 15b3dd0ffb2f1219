/*
 * Assigns SearchBrandsHolder's five view fields by id from the row view and clears them on unbind.
 * Each typed lookup fails at construction if the view is missing or of another class. The holder's
 * fields are written directly, so they stay package-visible.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

import me.grantland.widget.AutofitTextView;

public class SearchBrandsHolder_ViewBinding implements Unbinder {
  private SearchBrandsHolder target;

  public SearchBrandsHolder_ViewBinding(SearchBrandsHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    // The series name must be an AutofitTextView, not just a TextView, because the holder's field
    // has that type.
    target.mTvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'mTvSeriesName'", AutofitTextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SearchBrandsHolder target = this.target;
    // target is nulled first, so calling unbind twice throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvSeriesName = null;
    target.mTvLevel = null;
    target.mTvPrice = null;
    target.mDivider = null;
  }
}
