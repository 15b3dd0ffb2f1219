/*
 * Binds the six views of a news row into a NewsViewHolder: image, title, date, tag, spread image
 * and comment count. Each is looked up by id in the source and cast to its field's type. reset
 * nulls exactly the same six fields, so the two methods must be kept in step whenever a view is
 * added or removed.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesNewsAdapter$NewsViewHolder$$ViewInjector<T extends CarSeriesNewsAdapter.NewsViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");

        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");

        view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");

        // Every lookup is required, so the layout used for news rows must contain text_tag,
        // image_spread and text_number in addition to the image, title and date ids it shares with
        // the market row.
        view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
        target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");

        view = finder.findRequiredView(source, R.id.image_spread, "field 'mImageSpread'");
        target.mImageSpread = finder.castView(view, R.id.image_spread, "field 'mImageSpread'");

        view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
        target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    }

    @Override
    public void reset(T target) {
        // Clearing each reference lets the holder outlive its views without keeping them
        // reachable.
        target.mImage = null;
        target.mTextTitle = null;
        target.mTextDate = null;
        target.mTextTag = null;
        target.mImageSpread = null;
        target.mTextNumber = null;
    }
}
