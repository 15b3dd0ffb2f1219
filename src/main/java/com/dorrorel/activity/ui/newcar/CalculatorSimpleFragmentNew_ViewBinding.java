/*
 * Sends a calculator fragment's view events to its handlers. Clicks on the car selector, price
 * editor, base fee and premium rows go to the matching fragment methods, and the price field
 * reports focus changes and finished text edits. The constructor keeps each view it wires in a
 * field so that unbind can detach those same listeners and drop every reference. unbind may run
 * only once per binding.
 */
package com.dorrorel.activity.ui.newcar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CalculatorSimpleFragmentNew_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null state is what marks the binding as cleared.
   */
  private CalculatorSimpleFragmentNew target;

  private View viewSelectCar;

  private View viewEditPrice;

  private View viewBaseFee;

  private View viewPremium;

  private View editPrice;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener matches
   * the instance it was given.
   */
  private TextWatcher editPriceTextWatcher;

  public CalculatorSimpleFragmentNew_ViewBinding(CalculatorSimpleFragmentNew target, View source) {
    this.target = target;

    View view;
    // The car selector is optional in the layout
    view = source.findViewById(R.id.view_select_car);
    // When the view is absent, viewSelectCar stays null and unbind skips it.
    if (view != null) {
      viewSelectCar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.selectCar(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    // findRequiredView throws if the id is missing from the layout, so this view and the ones
    // below it must be present.
    view = Utils.findRequiredView(source, R.id.view_edit_price, "method 'editPrice'");
    viewEditPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.editPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_base_fee, "method 'openBaseFee'");
    viewBaseFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.openBaseFee(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_premium, "method 'openPremium'");
    viewPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.openPremium(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_price, "method 'onEditPriceFocusChanged' and method 'textChangedPrice'");
    editPrice = view;
    // Focus changes go straight to the fragment with no debouncing, and only the gained-or-lost
    // flag is passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditPriceFocusChanged(p1);
      }
    });
    editPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChangedPrice(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPriceTextWatcher);
  }

  @Override
  public void unbind() {
    // A second call throws instead of detaching again, because target is set to null just below.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (this.viewSelectCar != null) {
      this.viewSelectCar.setOnClickListener(null);
      this.viewSelectCar = null;
    }
    this.viewEditPrice.setOnClickListener(null);
    this.viewEditPrice = null;
    this.viewBaseFee.setOnClickListener(null);
    this.viewBaseFee = null;
    this.viewPremium.setOnClickListener(null);
    this.viewPremium = null;
    // Both of the price field's listeners are removed before the reference is dropped, so the
    // field stops calling into the fragment.
    this.editPrice.setOnFocusChangeListener(null);
    ((TextView) this.editPrice).removeTextChangedListener(editPriceTextWatcher);
    editPriceTextWatcher = null;
    this.editPrice = null;
  }
}
