/*
 * Binds the locate row's ProgressBar and location TextView into LocateHolder, requiring both ids
 * in the row layout, and nulls both on reset. The province adapter switches these two views
 * between the locating, failed and located-city displays.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountCityFragment$ProvinceAdapter$LocateHolder$$ViewInjector<T extends DiscountCityFragment.ProvinceAdapter.LocateHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_location, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_location, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.text_location, "field 'mTextLocation'");
        target.mTextLocation = finder.castView(view, R.id.text_location, "field 'mTextLocation'");
    }

    @Override
    public void reset(T target) {
        target.mProgressBar = null;
        target.mTextLocation = null;
    }
}
