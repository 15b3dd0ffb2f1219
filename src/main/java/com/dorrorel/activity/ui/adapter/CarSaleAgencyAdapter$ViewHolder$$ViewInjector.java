/*
 * Binds ten views of a sale-agency row to the holder and wires three of them to its click
 * handlers. Each view is required by id; text, image and button fields are cast to their declared
 * types, while the right area, content layout and divider are kept as plain views. Clicks go
 * through debouncing listeners to `openCalculator`, `askPrice` and `dial`, each of which receives
 * the clicked view, whose tag carries the row's agency.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSaleAgencyAdapter$ViewHolder$$ViewInjector<T extends CarSaleAgencyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    // `setOnClickListener` makes this view clickable; the adapter later switches that with
    // `setClickable` to turn the calculator shortcut on or off per row.
    view = finder.findRequiredView(source, R.id.view_right, "field 'mViewRight' and method 'openCalculator'");
    target.mViewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCalculator(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.image_calculator, "field 'mImageCalculator'");
    target.mImageCalculator = finder.castView(view, R.id.image_calculator, "field 'mImageCalculator'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.text_address, "field 'mTextAddress'");
    view = finder.findRequiredView(source, R.id.text_elite, "field 'mTextElite'");
    target.mTextElite = finder.castView(view, R.id.text_elite, "field 'mTextElite'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mBtnAskPrice' and method 'askPrice'");
    target.mBtnAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mBtnAskPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.askPrice(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dial, "field 'mBtnDial' and method 'dial'");
    target.mBtnDial = finder.castView(view, R.id.btn_dial, "field 'mBtnDial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dial(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mViewDivider = view;
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTextName = null;
    target.mViewRight = null;
    target.mTextPrice = null;
    target.mImageCalculator = null;
    target.mTextAddress = null;
    target.mTextElite = null;
    target.mLayoutContent = null;
    target.mBtnAskPrice = null;
    target.mBtnDial = null;
    target.mViewDivider = null;
  }
}
