/*
 * Connects the price calculator fragment's views to its handler methods. The constructor looks up
 * each view and attaches debounced click handlers for car selection, price editing, base fee and
 * premium, plus a focus listener and a text watcher on the price field. The view references and
 * the watcher are kept in fields so unbind() can detach exactly what was attached. Subclasses add
 * their own bindings and must call super.unbind().
 */
package com.dorrorel.activity.ui.cars;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CalculatorSimpleFragmentNew_ViewBinding implements Unbinder {
  public CalculatorSimpleFragmentNew target;

  public View viewSelectCar;

  public View viewEditPrice;

  public View viewBaseFee;

  public View viewPremium;

  public View editPriceView;

  public TextWatcher editPriceTextWatcher;

  @UiThread
  public CalculatorSimpleFragmentNew_ViewBinding(final CalculatorSimpleFragmentNew target,
      View source) {
    this.target = target;

    View view;
    // Unlike the others, this view is optional: findViewById returns null when the layout has no
    // such id, and then no handler is bound.
    view = source.findViewById(R.id.view_select_car);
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
    // The price field backs two methods, so the message passed here names both.
    view = Utils.findRequiredView(source, R.id.edit_price, "method 'onEditPriceFocusChanged' and method 'textChangedPrice'");
    editPriceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the new focus state is forwarded; the view argument is dropped.
        target.onEditPriceFocusChanged(p1);
      }
    });
    // The watcher is held in a field because removeTextChangedListener needs the same instance
    // back in unbind(). The cast that follows requires edit_price to be a TextView.
    editPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, handing over the whole edited text once per change; the
        // other two callbacks do nothing.
        target.textChangedPrice(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPriceTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorSimpleFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null-checked because the car selector may never have been found in the constructor.
    if (viewSelectCar != null) {
      viewSelectCar.setOnClickListener(null);
      viewSelectCar = null;
    }
    // The required views are non-null here, because the constructor would have thrown otherwise.
    viewEditPrice.setOnClickListener(null);
    viewEditPrice = null;
    viewBaseFee.setOnClickListener(null);
    viewBaseFee = null;
    viewPremium.setOnClickListener(null);
    viewPremium = null;
    editPriceView.setOnFocusChangeListener(null);
    ((TextView) editPriceView).removeTextChangedListener(editPriceTextWatcher);
    editPriceTextWatcher = null;
    editPriceView = null;
  }
}
