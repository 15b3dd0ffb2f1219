/*
 * Wires the eight child views of a lowest-result list row into a LowestResultAdapter.ViewHolder
 * and later clears them. inject looks up each id in the source through the Butter Knife finder,
 * casts the view to the field's declared type and stores it; reset undoes this by nulling the same
 * fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class LowestResultAdapter$ViewHolder$$ViewInjector<T extends LowestResultAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so a row layout lacking any of these ids fails during injection,
   * with the quoted field name in the error, rather than leaving a field empty.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_car, "field 'mImageCar'");
    target.mImageCar = finder.castView(view, R.id.image_car, "field 'mImageCar'");
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
    target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'mTextCarPrice'");
    target.mTextCarPrice = finder.castView(view, R.id.text_car_price, "field 'mTextCarPrice'");
    view = finder.findRequiredView(source, R.id.text_max_favorable, "field 'mTextMaxFavorable'");
    target.mTextMaxFavorable = finder.castView(view, R.id.text_max_favorable, "field 'mTextMaxFavorable'");
    view = finder.findRequiredView(source, R.id.text_layout_ask, "field 'mTextLayoutAsk'");
    target.mTextLayoutAsk = finder.castView(view, R.id.text_layout_ask, "field 'mTextLayoutAsk'");
    view = finder.findRequiredView(source, R.id.text_ask, "field 'mTextAsk'");
    target.mTextAsk = finder.castView(view, R.id.text_ask, "field 'mTextAsk'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_ask, "field 'mLayoutAsk'");
    target.mLayoutAsk = finder.castView(view, R.id.layout_ask, "field 'mLayoutAsk'");
  }

  /**
   * Drops the references set by inject so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.mImageCar = null;
    target.mTextCarName = null;
    target.mTextCarPrice = null;
    target.mTextMaxFavorable = null;
    target.mTextLayoutAsk = null;
    target.mTextAsk = null;
    target.mProgressBar = null;
    target.mLayoutAsk = null;
  }
}
