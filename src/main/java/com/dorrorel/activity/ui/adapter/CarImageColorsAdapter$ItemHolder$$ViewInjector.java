/*
 * Binds the three view fields of the color item holder. Each view is looked up by id as a required
 * view and cast to the field's type, and the quoted field name labels the error raised when the
 * view is absent. The indicator is kept as a plain View, so it is not cast. reset sets all three
 * fields to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarImageColorsAdapter$ItemHolder$$ViewInjector<T extends CarImageColorsAdapter.ItemHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_color, "field 'mIvColor'");
        target.mIvColor = finder.castView(view, R.id.iv_color, "field 'mIvColor'");
        view = finder.findRequiredView(source, R.id.tv_color_name, "field 'mTvColorName'");
        target.mTvColorName = finder.castView(view, R.id.tv_color_name, "field 'mTvColorName'");
        view = finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'");
        target.mVIndicator = view;
    }

    @Override
    public void reset(T target) {
        target.mIvColor = null;
        target.mTvColorName = null;
        target.mVIndicator = null;
    }
}
