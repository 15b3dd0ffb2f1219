/*
 * Binds the four text views of a car row: name, parameters, price and no-price label. Each view is
 * looked up by id as a required view and cast into its field, and the quoted field name labels the
 * error raised when the view is absent. reset sets all four fields to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarListForParamsAdapter$Item$$ViewInjector<T extends CarListForParamsAdapter.Item>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_params, "field 'mTextParams'");
        target.mTextParams = finder.castView(view, R.id.text_params, "field 'mTextParams'");
        view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
        target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
        view = finder.findRequiredView(source, R.id.text_no_price, "field 'mTextNoPrice'");
        target.mTextNoPrice = finder.castView(view, R.id.text_no_price, "field 'mTextNoPrice'");
    }

    @Override
    public void reset(T target) {
        target.mTextName = null;
        target.mTextParams = null;
        target.mTextPrice = null;
        target.mTextNoPrice = null;
    }
}
