/*
 * Binds a parameter row's name and value TextViews into a ChildHolder by id lookup and cast, and
 * reset nulls both fields. Both lookups are required, so item_car_params_content must contain
 * text_car_name and text_car_value.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesParamsAdapter$ChildHolder$$ViewInjector<T extends CarSeriesParamsAdapter.ChildHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_car_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_car_value, "field 'mTextValue'");
        target.mTextValue = finder.castView(view, R.id.text_car_value, "field 'mTextValue'");
    }

    @Override
    public void reset(T target) {
        target.mTextName = null;
        target.mTextValue = null;
    }
}
