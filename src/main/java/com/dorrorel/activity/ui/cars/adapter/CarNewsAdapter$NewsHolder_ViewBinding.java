/*
 * Connects each view field of the news row holder to its view in the inflated row, and later
 * disconnects them. The constructor looks up six views by id in the row view and stores them in
 * the holder's fields. The id constants come from several resource classes. Unbind clears those
 * fields and the stored target, and it may run only once per binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarNewsAdapter$NewsHolder_ViewBinding implements Unbinder {
  private CarNewsAdapter.NewsHolder target;

  public CarNewsAdapter$NewsHolder_ViewBinding(CarNewsAdapter.NewsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the row or the view has another type, so a layout change breaks the row at creation rather
    // than at bind time.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_counts, "field 'mTvDay'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CarNewsAdapter.NewsHolder target = this.target;
    // A second call to unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvCount = null;
    target.mLlCount = null;
    target.mTvDay = null;
    target.mTvTime = null;
  }
}
