/*
 * Binds the two TextView fields of a SearchSeriesAdapter car row holder, name and price. Each
 * required view is looked up by its id and cast to the field's type, and reset clears both fields
 * so the holder drops the row views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchSeriesAdapter$ViewCarHolder$$ViewInjector<T extends SearchSeriesAdapter.ViewCarHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.subbrand_series_name, "field 'mSubbrandSeriesName'");
      target.mSubbrandSeriesName = finder.castView(view, R.id.subbrand_series_name, "field 'mSubbrandSeriesName'");
      view = finder.findRequiredView(source, R.id.subbrand_series_price, "field 'mSubbrandSeriesPrice'");
      target.mSubbrandSeriesPrice = finder.castView(view, R.id.subbrand_series_price, "field 'mSubbrandSeriesPrice'");
    }

    @Override public void reset(T target) {
      target.mSubbrandSeriesName = null;
      target.mSubbrandSeriesPrice = null;
    }
}
