/*
 * Binds the header row's views into a CarEasilyFindDetailFragment.Header. The Header constructor
 * calls ButterKnife.inject on the inflated header layout. A missing id throws through
 * findRequiredView.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarEasilyFindDetailFragment$Header$$ViewInjector<T extends CarEasilyFindDetailFragment.Header> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        /**
         * text_car_name
         */
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
        target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
        /**
         * image_car_info
         */
        view = finder.findRequiredView(source, R.id.image_car_info, "field 'mImageCarInfo'");
        target.mImageCarInfo = finder.castView(view, R.id.image_car_info, "field 'mImageCarInfo'");

        // The divider fields are declared as plain View, so the found view is assigned directly
        // without castView.
        view = finder.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
        target.mDividerTop = view;

        view = finder.findRequiredView(source, R.id.divider_middle, "field 'mDividerMiddle'");
        target.mDividerMiddle = view;

        view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
        target.mDividerBottom = view;

        view = finder.findRequiredView(source, R.id.divider_image, "field 'mDividerImage'");
        target.mDividerImage = view;

        view = finder.findRequiredView(source, R.id.rl_header, "field 'mRelativeLayout'");
        target.mRelativeLayout = finder.castView(view, R.id.rl_header, "field 'mRelativeLayout'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field set in inject, including the dividers and the header layout.
        target.mTextCarName = null;
        target.mImageCarInfo = null;
        target.mDividerTop = null;
        target.mDividerMiddle = null;
        target.mDividerBottom = null;
        target.mDividerImage = null;
        target.mRelativeLayout = null;
    }
}
