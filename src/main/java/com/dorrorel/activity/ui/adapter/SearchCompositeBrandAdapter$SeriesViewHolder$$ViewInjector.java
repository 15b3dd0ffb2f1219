/*
 * Binds the series-row name and price views of a SeriesViewHolder: inject looks up both ids in the
 * source and casts them into their fields, and reset returns both fields to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeBrandAdapter$SeriesViewHolder$$ViewInjector<T extends SearchCompositeBrandAdapter.SeriesViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout lacking either id makes inject fail with the quoted field name.
        view = finder.findRequiredView(source, R.id.subbrand_series_name, "field 'mSubbrandSeriesName'");
        target.mSubbrandSeriesName = finder.castView(view, R.id.subbrand_series_name, "field 'mSubbrandSeriesName'");
        view = finder.findRequiredView(source, R.id.subbrand_series_price, "field 'mSubbrandSeriesPrice'");
        target.mSubbrandSeriesPrice = finder.castView(view, R.id.subbrand_series_price, "field 'mSubbrandSeriesPrice'");
    }

    @Override
    public void reset(T target) {
        target.mSubbrandSeriesName = null;
        target.mSubbrandSeriesPrice = null;
    }
}
