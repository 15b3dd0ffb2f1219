/*
 * Fills the view fields of a DiscountHolder from its row layout and clears them again. inject
 * looks up each id in source through the finder, which requires every view to be present, and
 * casts the view to the field's type wherever the field is narrower than View. reset puts every
 * field back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarDiscountAdapter$DiscountHolder$$ViewInjector<T extends CarDiscountAdapter.DiscountHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // mFrameView and mDivider are plain View fields, so they take the found view directly
        // without castView.
        view = finder.findRequiredView(source, R.id.frame_view, "field 'mFrameView'");
        target.mFrameView = view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.text_series, "field 'mTextSeries'");
        target.mTextSeries = finder.castView(view, R.id.text_series, "field 'mTextSeries'");
        view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
        target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
        view = finder.findRequiredView(source, R.id.label_time_remain, "field 'mLabelTimeRemain'");
        target.mLabelTimeRemain = finder.castView(view, R.id.label_time_remain, "field 'mLabelTimeRemain'");
        view = finder.findRequiredView(source, R.id.text_count_down, "field 'mTextCountDown'");
        target.mTextCountDown = finder.castView(view, R.id.text_count_down, "field 'mTextCountDown'");
        view = finder.findRequiredView(source, R.id.button_view_detail, "field 'mButtonViewDetail'");
        target.mButtonViewDetail = finder.castView(view, R.id.button_view_detail, "field 'mButtonViewDetail'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = view;
    }

    @Override
    public void reset(T target) {
        target.mFrameView = null;
        target.mImage = null;
        target.mTextTitle = null;
        target.mTextSeries = null;
        target.mTextNumber = null;
        target.mLabelTimeRemain = null;
        target.mTextCountDown = null;
        target.mButtonViewDetail = null;
        target.mDivider = null;
    }
}
