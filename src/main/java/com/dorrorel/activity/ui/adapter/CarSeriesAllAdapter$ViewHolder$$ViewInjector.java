/*
 * Binds a list row of the car series list to a CarSeriesAllAdapter.ViewHolder. inject finds each
 * required child by id, casts it to the field type and stores it. It then routes the three buttons
 * through debounced listeners to the holder's single click handler, and reset clears the stored
 * references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSeriesAllAdapter$ViewHolder$$ViewInjector<T extends CarSeriesAllAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Any id missing from the row layout makes findRequiredView fail with the quoted field name, so
   * the row layout must contain all nine ids looked up here.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = (View) finder.findRequiredView(source, R.id.text_params, "field 'mTextParams'");
    target.mTextParams = finder.castView(view, R.id.text_params, "field 'mTextParams'");
    view = (View) finder.findRequiredView(source, R.id.text_lowest_price, "field 'mTextLowestPrice'");
    target.mTextLowestPrice = finder.castView(view, R.id.text_lowest_price, "field 'mTextLowestPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_lowest_price_pre, "field 'mTextLowestPricePre'");
    target.mTextLowestPricePre = finder.castView(view, R.id.text_lowest_price_pre, "field 'mTextLowestPricePre'");
    view = (View) finder.findRequiredView(source, R.id.text_sale_agency_price, "field 'mTextSaleAgencyPrice'");
    target.mTextSaleAgencyPrice = finder.castView(view, R.id.text_sale_agency_price, "field 'mTextSaleAgencyPrice'");
    view = (View) finder.findRequiredView(source, R.id.btn_calculator, "field 'mBtnCalculator' and method 'click'");
    target.mBtnCalculator = finder.castView(view, R.id.btn_calculator, "field 'mBtnCalculator'");
    // All three buttons call the same click method, which picks the action by comparing the view
    // with mBtnCalculator, mBtnAddCompare and mBtnAskPrice. Each of those fields is therefore
    // assigned before its listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_add_compare, "field 'mBtnAddCompare' and method 'click'");
    target.mBtnAddCompare = finder.castView(view, R.id.btn_add_compare, "field 'mBtnAddCompare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ask_price, "field 'mBtnAskPrice' and method 'click'");
    target.mBtnAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mBtnAskPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final android.view.View p0) {
        target.click(p0);
      }
    });
    // mLine is a plain View, so no cast is needed.
    view = (View) finder.findRequiredView(source, R.id.view_divider, "field 'mLine'");
    target.mLine = view;
  }

  /**
   * Only the field references are dropped; the listeners set in inject remain attached to the
   * buttons.
   */
  public void reset(T target) {
    target.mTextName = null;
    target.mTextParams = null;
    target.mTextLowestPrice = null;
    target.mTextLowestPricePre = null;
    target.mTextSaleAgencyPrice = null;
    target.mBtnCalculator = null;
    target.mBtnAddCompare = null;
    target.mBtnAskPrice = null;
    target.mLine = null;
  }
}
