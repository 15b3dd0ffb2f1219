/*
 * Looks up the text_name view inside a city row and casts it into the holder's mTextName field;
 * reset sets the field back to null so the holder no longer holds the view.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountCityFragment$CityAdapter$ItemHolder$$ViewInjector<T extends DiscountCityFragment.CityAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    }

    @Override
    public void reset(T target) {
        target.mTextName = null;
    }
}
