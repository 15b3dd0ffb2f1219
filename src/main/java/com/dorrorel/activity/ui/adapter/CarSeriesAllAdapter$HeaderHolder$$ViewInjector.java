/*
 * Connects a header view of the car series list to a CarSeriesAllAdapter.HeaderHolder. inject
 * looks up each required child view by id, stores it in the matching holder field (cast when the
 * field has a narrower type than View), and attaches debounced click listeners that call the
 * holder's handlers. reset later drops the stored references. inject must run before the holder
 * reads any of these fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSeriesAllAdapter$HeaderHolder$$ViewInjector<T extends CarSeriesAllAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the root being searched, here the header view, and finder decides how to look inside
   * it. Each findRequiredView call fails with an error naming the quoted field or method when its
   * id is absent. Every id listed here must therefore exist in the header layout, or binding stops
   * at the first one that is missing.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_series_name, "field 'mTextSeriesName'");
    // castView converts the found View to the field's declared type; the description string only
    // feeds the error message when that cast fails.
    target.mTextSeriesName = finder.castView(view, R.id.text_series_name, "field 'mTextSeriesName'");
    view = (View) finder.findRequiredView(source, R.id.image_series, "field 'mImageSeries' and method 'imageClicked'");
    target.mImageSeries = finder.castView(view, R.id.image_series, "field 'mImageSeries'");
    // target is final so this anonymous listener can reach the holder; DebouncingOnClickListener
    // drops repeated clicks that arrive in quick succession before forwarding to imageClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.imageClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_picture_number, "field 'mTextPictureNumber'");
    target.mTextPictureNumber = finder.castView(view, R.id.text_picture_number, "field 'mTextPictureNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_sale_agency_price, "field 'mTextSaleAgencyPrice'");
    target.mTextSaleAgencyPrice = finder.castView(view, R.id.text_sale_agency_price, "field 'mTextSaleAgencyPrice'");
    view = (View) finder.findRequiredView(source, R.id.btn_ask_lowest_price, "field 'mBtnAskLowestPrice' and method 'askPrice'");
    target.mBtnAskLowestPrice = finder.castView(view, R.id.btn_ask_lowest_price, "field 'mBtnAskLowestPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.askPrice(p0);
      }
    });
    // The three tab views share the holder's select handler, which tells them apart by comparing
    // the clicked view with the fields stored just before each listener is attached.
    view = (View) finder.findRequiredView(source, R.id.text_in_sale, "field 'mTextInSale' and method 'select'");
    target.mTextInSale = finder.castView(view, R.id.text_in_sale, "field 'mTextInSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.select(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_upcoming, "field 'mTextUpcoming' and method 'select'");
    target.mTextUpcoming = finder.castView(view, R.id.text_upcoming, "field 'mTextUpcoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.select(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_stop_sale, "field 'mTextStopSale' and method 'select'");
    target.mTextStopSale = finder.castView(view, R.id.text_stop_sale, "field 'mTextStopSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.select(p0);
      }
    });
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    view = (View) finder.findRequiredView(source, R.id.view_indicator_in_sale, "field 'mViewIndicatorInSale'");
    target.mViewIndicatorInSale = view;
    view = (View) finder.findRequiredView(source, R.id.view_indicator_upcoming, "field 'mViewIndicatorUpcoming'");
    target.mViewIndicatorUpcoming = view;
    view = (View) finder.findRequiredView(source, R.id.view_indicator_stop_sale, "field 'mViewIndicatorStopSale'");
    target.mViewIndicatorStopSale = view;
    view = (View) finder.findRequiredView(source, R.id.view_normal, "field 'mViewNormal'");
    target.mViewNormal = view;
    view = (View) finder.findRequiredView(source, R.id.view_notify_me, "field 'mViewNotify'");
    target.mViewNotify = view;
    view = (View) finder.findRequiredView(source, R.id.iv_favorite, "field 'mFavoriteImageView'");
    target.mFavoriteImageView = finder.castView(view, R.id.iv_favorite, "field 'mFavoriteImageView'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar_favorite, "field 'mFavoritePb'");
    target.mFavoritePb = view;
    view = (View) finder.findRequiredView(source, R.id.series_all_grid_layout, "field 'mSeriesLayout'");
    target.mSeriesLayout = finder.castView(view, R.id.series_all_grid_layout, "field 'mSeriesLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_gridlayout, "field 'mLLayout'");
    target.mLLayout = finder.castView(view, R.id.ll_gridlayout, "field 'mLLayout'");
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'mdivider'");
    target.mdivider = view;
    // fl_favorite is bound only to the collection handler; no field keeps a reference to it.
    view = (View) finder.findRequiredView(source, R.id.fl_favorite, "method 'collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.collection(p0);
      }
    });
  }

  /**
   * Clears every stored view reference so the holder no longer keeps the views; the click
   * listeners attached in inject stay on the views themselves.
   */
  public void reset(T target) {
    target.mTextSeriesName = null;
    target.mImageSeries = null;
    target.mTextPictureNumber = null;
    target.mTextSaleAgencyPrice = null;
    target.mBtnAskLowestPrice = null;
    target.mTextInSale = null;
    target.mTextUpcoming = null;
    target.mTextStopSale = null;
    target.mViewIndicatorInSale = null;
    target.mViewIndicatorUpcoming = null;
    target.mViewIndicatorStopSale = null;
    target.mViewNormal = null;
    target.mViewNotify = null;
    target.mFavoriteImageView = null;
    target.mFavoritePb = null;
    target.mSeriesLayout = null;
    target.mLLayout = null;
    target.mdivider = null;
  }
}
