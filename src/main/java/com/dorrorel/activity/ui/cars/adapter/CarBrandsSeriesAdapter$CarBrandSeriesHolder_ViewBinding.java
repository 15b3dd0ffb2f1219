/*
 * Looks up thirteen views of a car series row by resource id and stores each one in the matching
 * field of a CarBrandSeriesHolder; unbind sets every one of those fields back to null. The views
 * cover both the single-series layout and the expanded child-series list. The item layout must
 * therefore hold all of them at once, even though the holder shows only one of the two at a time.
 * Binding happens in the constructor, and unbind releases the target and may run only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class CarBrandsSeriesAdapter$CarBrandSeriesHolder_ViewBinding implements Unbinder {
  private CarBrandsSeriesAdapter.CarBrandSeriesHolder target;

  public CarBrandsSeriesAdapter$CarBrandSeriesHolder_ViewBinding(
      CarBrandsSeriesAdapter.CarBrandSeriesHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with that id, or when the view is not
    // of the given class; the quoted field name is used in the error message.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvVR = Utils.findRequiredViewAsType(source, R.id.tv_vr, "field 'mTvVR'", TextView.class);
    target.mTvWholeInfo = Utils.findRequiredViewAsType(source, R.id.tv_whole_info, "field 'mTvWholeInfo'", TextView.class);
    target.mRlSeriesSingle = Utils.findRequiredViewAsType(source, R.id.rl_series_single, "field 'mRlSeriesSingle'", RelativeLayout.class);
    target.mLlSeriesList = Utils.findRequiredViewAsType(source, R.id.ll_series_list, "field 'mLlSeriesList'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLlvSeries = Utils.findRequiredViewAsType(source, R.id.llv_series, "field 'mLlvSeries'", LimitedListView.class);
    target.mLlExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'mLlExpand'", LinearLayout.class);
    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarBrandsSeriesAdapter.CarBrandSeriesHolder target = this.target;
    // The first call sets target to null, so this guard rejects any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvVR = null;
    target.mTvWholeInfo = null;
    target.mRlSeriesSingle = null;
    target.mLlSeriesList = null;
    target.mTitle = null;
    target.mLlvSeries = null;
    target.mLlExpand = null;
    target.mIvExpand = null;
    target.mTvExpand = null;
    target.mLlRoot = null;
  }
}
