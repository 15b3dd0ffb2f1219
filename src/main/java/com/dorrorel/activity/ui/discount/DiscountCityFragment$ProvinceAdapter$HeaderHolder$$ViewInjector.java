/*
 * Binds the section header's text_pinner TextView into HeaderHolder.mTextPinner, failing if the
 * header layout lacks that id, and nulls it on reset; onBindViewHolder writes the header text into
 * this view.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountCityFragment$ProvinceAdapter$HeaderHolder$$ViewInjector<T extends DiscountCityFragment.ProvinceAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
        target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    }

    @Override
    public void reset(T target) {
        target.mTextPinner = null;
    }
}
