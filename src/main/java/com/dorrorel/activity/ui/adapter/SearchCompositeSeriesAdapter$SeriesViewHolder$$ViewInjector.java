/*
 * Binds the five views of a series row (picture, name, price, price prefix and ask-price button)
 * onto a SeriesViewHolder, and reset clears them. Unlike the other row holders, it binds no v_line
 * divider.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeSeriesAdapter$SeriesViewHolder$$ViewInjector<T extends SearchCompositeSeriesAdapter.SeriesViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each castView assigns to a typed field, so series_pic must be an ImageView and
        // btn_ask_price a Button, or the cast fails.
        view = finder.findRequiredView(source, R.id.series_pic, "field 'mSeriesPic'");
        target.mSeriesPic = finder.castView(view, R.id.series_pic, "field 'mSeriesPic'");
        view = finder.findRequiredView(source, R.id.series_name, "field 'mSeriesName'");
        target.mSeriesName = finder.castView(view, R.id.series_name, "field 'mSeriesName'");
        view = finder.findRequiredView(source, R.id.series_price, "field 'mSeriesPrice'");
        target.mSeriesPrice = finder.castView(view, R.id.series_price, "field 'mSeriesPrice'");
        view = finder.findRequiredView(source, R.id.series_price_title, "field 'mPricePre'");
        target.mPricePre = finder.castView(view, R.id.series_price_title, "field 'mPricePre'");
        view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mAskPrice'");
        target.mAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mAskPrice'");
    }

    /**
     * Clearing every field drops the holder's references to the row once it is no longer bound.
     */
    @Override public void reset(T target) {
        target.mSeriesPic = null;
        target.mSeriesName = null;
        target.mSeriesPrice = null;
        target.mPricePre = null;
        target.mAskPrice = null;
    }
}
