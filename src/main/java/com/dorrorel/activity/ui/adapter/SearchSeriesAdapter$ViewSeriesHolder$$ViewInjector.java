/*
 * Binds the five views of a SearchSeriesAdapter series header holder: the picture ImageView, the
 * name, price and price-title TextViews, and the ask-price Button. Each view is looked up as
 * required and cast to its field's type, so the layout must supply every id with a matching view
 * type. reset nulls all five fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchSeriesAdapter$ViewSeriesHolder$$ViewInjector<T extends SearchSeriesAdapter.ViewSeriesHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.series_pic, "field 'mSeriesPic'");
      target.mSeriesPic = finder.castView(view, R.id.series_pic, "field 'mSeriesPic'");
      view = finder.findRequiredView(source, R.id.series_name, "field 'mSeriesName'");
      target.mSeriesName = finder.castView(view, R.id.series_name, "field 'mSeriesName'");
      view = finder.findRequiredView(source, R.id.series_price, "field 'mSeriesPrice'");
      target.mSeriesPrice = finder.castView(view, R.id.series_price, "field 'mSeriesPrice'");
      // The price-title id feeds the mPricePre field, whose name does not match the id.
      view = finder.findRequiredView(source, R.id.series_price_title, "field 'mPricePre'");
      target.mPricePre = finder.castView(view, R.id.series_price_title, "field 'mPricePre'");
      view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mAskPrice'");
      target.mAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mAskPrice'");
    }

    @Override public void reset(T target) {
      target.mSeriesPic = null;
      target.mSeriesName = null;
      target.mSeriesPrice = null;
      target.mPricePre = null;
      target.mAskPrice = null;
    }
}
