/*
 * Binds the calculator layout's views to the fragment's fields and routes the price editor's focus
 * and text events, plus four click targets, to the fragment's handler methods. inject looks up
 * each id with findRequiredView and casts it to the field's type with castView. After that it
 * attaches listeners, and each one forwards to the final target captured by the anonymous classes.
 * reset nulls the same nine fields so the fragment stops holding the views; the listeners stay
 * attached to the views themselves.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * T is bounded by the fragment class, so subclasses of that fragment reuse these same bindings.
 */
public class CalculatorSimpleFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorSimpleFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned before the next id is
    // looked up.
    View view;
    // The description string names the field, so a view that is missing or has the wrong type is
    // reported against the binding it came from.
    view = finder.findRequiredView(source, R.id.text_result_price, "field 'mTextResultPrice'");
    target.mTextResultPrice = finder.castView(view, R.id.text_result_price, "field 'mTextResultPrice'");
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
    target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_base_fee, "field 'mTextBaseFee'");
    target.mTextBaseFee = finder.castView(view, R.id.text_base_fee, "field 'mTextBaseFee'");
    view = finder.findRequiredView(source, R.id.text_premium_fee, "field 'mTextPremiumFee'");
    target.mTextPremiumFee = finder.castView(view, R.id.text_premium_fee, "field 'mTextPremiumFee'");
    // edit_price backs a field and two handlers, so its description lists all three.
    view = finder.findRequiredView(source, R.id.edit_price, "field 'mEditPrice', method 'onEditPriceFocusChanged', and method 'onEditPriceChanged'");
    target.mEditPrice = finder.castView(view, R.id.edit_price, "field 'mEditPrice'");
    ((android.view.View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        // Passes the view and the new focus flag straight through.
        target.onEditPriceFocusChanged(p0, p1);
      }
    });
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void afterTextChanged(android.text.Editable p0) {
        // Only afterTextChanged forwards to the fragment; the other two TextWatcher callbacks are
        // left empty.
        target.onEditPriceChanged(p0);
      }

      @Override
      public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_price_hint, "field 'mTextPriceHint'");
    target.mTextPriceHint = finder.castView(view, R.id.text_price_hint, "field 'mTextPriceHint'");
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    // Stored as a plain View with no cast, because the field is typed View.
    view = finder.findRequiredView(source, R.id.view_edit_price, "field 'mViewEditPrice' and method 'editPrice'");
    target.mViewEditPrice = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editPrice();
        }
      });
    // This id and the next two have no field; only a click handler is bound to them.
    view = finder.findRequiredView(source, R.id.view_select_car, "method 'selectCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectCar();
        }
      });
    view = finder.findRequiredView(source, R.id.view_base_fee, "method 'editBaseFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editBaseFee();
        }
      });
    view = finder.findRequiredView(source, R.id.view_premium, "method 'editPremiumFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editPremiumFee();
        }
      });
  }

  /**
   * Clears only the nine injected fields; nothing here removes the listeners set in inject.
   */
  @Override
  public void reset(T target) {
    target.mTextResultPrice = null;
    target.mTextCarName = null;
    target.mTextPrice = null;
    target.mTextBaseFee = null;
    target.mTextPremiumFee = null;
    target.mEditPrice = null;
    target.mTextPriceHint = null;
    target.mLayoutKeyboard = null;
    target.mViewEditPrice = null;
  }
}
