/*
 * Fills the two car-row text fields of a SearchCarAdapter holder from a source view and later
 * clears them. inject finds each id and casts it into its field, and reset nulls both fields so
 * the holder drops those views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCarAdapter$ViewHolder$$ViewInjector<T extends SearchCarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails when the id is absent, naming the quoted field.
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
        target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
        view = finder.findRequiredView(source, R.id.text_car_pname, "field 'mTextCarPname'");
        target.mTextCarPname = finder.castView(view, R.id.text_car_pname, "field 'mTextCarPname'");
    }

    @Override
    public void reset(T target) {
        target.mTextCarName = null;
        target.mTextCarPname = null;
    }
}
