/*
 * Fills a PriceHolder's four view fields from its item view and clears them on unbind: the title,
 * the preset price grid, the two-cursor seek view and the price label.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.ConditionDoubleSeekView;

public class MoreConditionRightAdapter$PriceHolder_ViewBinding implements Unbinder {
  private MoreConditionRightAdapter.PriceHolder target;

  public MoreConditionRightAdapter$PriceHolder_ViewBinding(MoreConditionRightAdapter.PriceHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the price layout must contain all four ids or building the
    // holder fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mPriceTypeList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.price_type_list, "field 'mPriceTypeList'", RecyclerView.class);
    target.mConditionDoubleSeekView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cd_double_seek_view, "field 'mConditionDoubleSeekView'", ConditionDoubleSeekView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_price_tv_value, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreConditionRightAdapter.PriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than running again,
    // and the nulling drops the holder's hold on the views.
    this.target = null;

    target.title = null;
    target.mPriceTypeList = null;
    target.mConditionDoubleSeekView = null;
    target.mTvPrice = null;
  }
}
