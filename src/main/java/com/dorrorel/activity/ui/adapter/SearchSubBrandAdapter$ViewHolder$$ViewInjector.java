/*
 * Binds the series-name and guide-price TextViews of SearchSubBrandAdapter.ViewHolder by view id
 * from a source, and reset() nulls them again; inject must run before the holder's fields are
 * read.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchSubBrandAdapter$ViewHolder$$ViewInjector<T extends SearchSubBrandAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id and names the field with the quoted text;
        // castView then casts the view to the field's declared type.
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
