/*
 * Binds a province row's name TextView and its left indicator view into ItemHolder; both ids must
 * exist in the row layout or binding fails. The indicator field is a plain View, so the found view
 * is assigned directly with no castView step.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountCityFragment$ProvinceAdapter$ItemHolder$$ViewInjector<T extends DiscountCityFragment.ProvinceAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.view_left_indicator, "field 'mLeftIndicator'");
        target.mLeftIndicator = view;
    }

    @Override
    public void reset(T target) {
        target.mTextName = null;
        target.mLeftIndicator = null;
    }
}
