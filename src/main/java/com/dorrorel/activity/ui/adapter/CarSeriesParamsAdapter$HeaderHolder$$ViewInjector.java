/*
 * Binds the one section-title TextView of a header row into a HeaderHolder, and reset clears that
 * reference. The id text_car_type_name is required, so layout_pinner_car_param must contain it.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesParamsAdapter$HeaderHolder$$ViewInjector<T extends CarSeriesParamsAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_car_type_name, "field 'mText'");
        target.mText = finder.castView(view, R.id.text_car_type_name, "field 'mText'");
    }

    @Override
    public void reset(T target) {
        target.mText = null;
    }
}
