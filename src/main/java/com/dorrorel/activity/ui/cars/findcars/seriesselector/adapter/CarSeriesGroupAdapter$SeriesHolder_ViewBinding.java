/*
 * Finds every view a SeriesHolder row needs in the inflated row view, stores each in the holder's
 * fields, and nulls them all on unbind. The constructor needs a row that contains all nine ids,
 * because each lookup is required and fails if the view is missing. unbind may run only once for
 * each binding.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class CarSeriesGroupAdapter$SeriesHolder_ViewBinding implements Unbinder {
  private CarSeriesGroupAdapter.SeriesHolder target;

  public CarSeriesGroupAdapter$SeriesHolder_ViewBinding(CarSeriesGroupAdapter.SeriesHolder target, View source) {
    this.target = target;

    target.mLlCarSeries = Utils.findRequiredViewAsType(source, R.id.ll_car_series, "field 'mLlCarSeries'", LimitedListView.class);
    // These ids come from several R classes, but each one must still resolve to a view inside this
    // same row layout, or the required lookup throws.
    target.sdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVr = Utils.findRequiredViewAsType(source, R.id.tv_vr, "field 'tvVr'", TextView.class);
    target.tvWholeInfo = Utils.findRequiredViewAsType(source, R.id.tv_whole_info, "field 'tvWholeInfo'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarSeriesGroupAdapter.SeriesHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.mLlCarSeries = null;
    target.sdv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvVr = null;
    target.tvWholeInfo = null;
    target.tvExpand = null;
    target.llExpand = null;
    target.ivExpand = null;
  }
}
