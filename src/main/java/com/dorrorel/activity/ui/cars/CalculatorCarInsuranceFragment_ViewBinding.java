/*
 * Binds the views of an inflated fragment layout to the fragment's fields, and routes their
 * text-change and click events to the fragment's handler methods. The constructor finds each view
 * by id in the source view, casts it to the expected widget type and stores it on the target. For
 * each view that gets a listener, it also keeps the view and the listener in its own fields.
 * unbind then clears the target's fields and detaches each of those listeners. Call unbind once,
 * after the constructor; a second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CalculatorCarInsuranceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is the only sign that bindings
   * were already cleared.
   */
  public CalculatorCarInsuranceFragment target;

  /**
   * The price field and the exact watcher instance added to it. Both are kept because
   * removeTextChangedListener needs the same object that was added.
   */
  public View editPriceView;
  public TextWatcher priceTextWatcher;
  public View nameEditView;
  public TextWatcher nameTextWatcher;
  public View phoneEditView;
  public TextWatcher phoneTextWatcher;
  /**
   * Views that only get click listeners are kept so unbind can clear each listener. Each listener
   * captures the target.
   */
  public View coverView;
  public View editPriceRowView;
  public View clearNameView;
  public View clearPhoneView;
  public View selectCarCityView;
  public View plateCheckView;
  public View offerView;
  public View insurancePriceView;
  public View selectCarView;
  public View retainPriceView;

  /**
   * Every lookup is a required one: a missing id or a view of the wrong type makes ButterKnife's
   * Utils throw. The description string ("field 'x' and method 'y'") goes into that error message.
   * Binding stops at the first failure, so the views found before it keep their fields and
   * listeners.
   */
  @UiThread
  public CalculatorCarInsuranceFragment_ViewBinding(final CalculatorCarInsuranceFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for each view that also needs a listener. Each such view is
    // copied into its own field before the variable is overwritten.
    View view;
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.text_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTvPrice'", TextView.class);
    // The description names both the field and the method, because this one view supplies a field
    // and a text-change handler.
    view = Utils.findRequiredView(source, R.id.edit_price, "field 'mEtPrice' and method 'textChangedPrice'");
    target.mEtPrice = Utils.castView(view, R.id.edit_price, "field 'mEtPrice'", EditText.class);
    editPriceView = view;
    // Only afterTextChanged forwards to the fragment, so the handler runs once per edit, with the
    // final text already in place. The other two callbacks are empty but must exist to satisfy the
    // interface.
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The price handler gets the Editable directly. The name and phone handlers take no
        // argument and must read their own fields.
        target.textChangedPrice(editable);
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
    target.mTvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.text_insurance_price, "field 'mTvInsurancePrice'", TextView.class);
    target.mTvOfferPrice = Utils.findRequiredViewAsType(source, R.id.text_offer_price, "field 'mTvOfferPrice'", TextView.class);
    target.mTvPopDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
    // Name and phone repeat the price pattern: find, cast, keep the view, attach a watcher that
    // forwards afterTextChanged.
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'mEditName' and method 'nameAfterTextChanged'");
    target.mEditName = Utils.castView(view, R.id.edit_name, "field 'mEditName'", EditText.class);
    nameEditView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.nameAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'phoneAfterTextChanged'");
    target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    phoneEditView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.phoneAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'mRlCover' and method 'onTipCoverClick'");
    target.mRlCover = Utils.castView(view, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    coverView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each handler call sits between the instrumentation's enter and exit calls, so the click
        // is reported around the handler's own work.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onTipCoverClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Plain lookups like this one bind a field with no listener, so unbind only needs to null
    // them.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // This id comes from com.dorrorel.holder.R, not the app's R, so the CoordinatorLayout must be
    // inside a layout that uses that module's id.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.view_edit_price, "field 'mRlEditPrice' and method 'editPrice'");
    target.mRlEditPrice = Utils.castView(view, R.id.view_edit_price, "field 'mRlEditPrice'", RelativeLayout.class);
    editPriceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.editPrice(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Both clear icons call the same clearContent. The fragment has to tell them apart by the
    // clicked view it receives.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvName' and method 'clearContent'");
    target.mIvName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvName'", ImageView.class);
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.clearContent(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvPhone' and method 'clearContent'");
    target.mIvPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.clearContent(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The city selector and the plate check row share onViewClicked, which also has to branch on
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.view_select_car_city, "field 'mSelectCarCity' and method 'onViewClicked'");
    target.mSelectCarCity = Utils.castView(view, R.id.view_select_car_city, "field 'mSelectCarCity'", RelativeLayout.class);
    selectCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The city text and the plate-number field are read by the fragment but get no listeners here.
    target.textCarCity = Utils.findRequiredViewAsType(source, R.id.text_car_city, "field 'textCarCity'", TextView.class);
    target.mCarPlateNumber = Utils.findRequiredViewAsType(source, R.id.edit_plate_name, "field 'mCarPlateNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plate_is_check, "field 'mPlateIsCheck' and method 'onViewClicked'");
    target.mPlateIsCheck = Utils.castView(view, R.id.plate_is_check, "field 'mPlateIsCheck'", RelativeLayout.class);
    plateCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mNewCarNoPlateSelectCheck = Utils.findRequiredViewAsType(source, R.id.new_car_no_plate_select_check, "field 'mNewCarNoPlateSelectCheck'", CheckBox.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    // These last four views have no field on the fragment, only a click handler. This binding's
    // own field is the sole reference used to detach them later.
    view = Utils.findRequiredView(source, R.id.view_offer, "method 'showTips'");
    offerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.showTips(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Tapping the insurance price row calls toInsurancePrice.
    view = Utils.findRequiredView(source, R.id.view_insurance_price, "method 'toInsurancePrice'");
    insurancePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.toInsurancePrice(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The car selector row calls selectCar.
    view = Utils.findRequiredView(source, R.id.view_select_car, "method 'selectCar'");
    selectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.selectCar(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The retain-price text calls offerAccuratePrice.
    view = Utils.findRequiredView(source, R.id.tv_retain_price, "method 'offerAccuratePrice'");
    retainPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.offerAccuratePrice(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the listeners and view references set up by
   * the constructor stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A repeated
    // call then fails at the null check instead of clearing a second time.
    CalculatorCarInsuranceFragment target = this.target;
    // Calling unbind twice is a usage error, reported as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set on the fragment is cleared. After this, fragment code
    // that touches those fields sees null.
    target.mTvCarName = null;
    target.mTvPrice = null;
    target.mEtPrice = null;
    target.mTvInsurancePrice = null;
    target.mTvOfferPrice = null;
    target.mTvPopDes = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mRlCover = null;
    target.mNsv = null;
    target.mCl = null;
    target.mRlEditPrice = null;
    target.mIvName = null;
    target.mIvPhone = null;
    target.mSelectCarCity = null;
    target.textCarCity = null;
    target.mCarPlateNumber = null;
    target.mPlateIsCheck = null;
    target.mNewCarNoPlateSelectCheck = null;
    target.mTvFee = null;

    ((TextView) editPriceView).removeTextChangedListener(priceTextWatcher);
    // The watcher is removed before its reference is dropped. Removal matches by instance, so
    // nulling it first would leave it attached, still forwarding to the fragment.
    priceTextWatcher = null;
    editPriceView = null;
    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    // The same removal is repeated for the name field.
    nameTextWatcher = null;
    nameEditView = null;
    ((TextView) phoneEditView).removeTextChangedListener(phoneTextWatcher);
    // The same removal is repeated for the phone field.
    phoneTextWatcher = null;
    phoneEditView = null;
    // Setting a null listener detaches the handler that holds the target. The view reference is
    // then dropped.
    coverView.setOnClickListener(null);
    coverView = null;
    editPriceRowView.setOnClickListener(null);
    editPriceRowView = null;
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    selectCarCityView.setOnClickListener(null);
    selectCarCityView = null;
    plateCheckView.setOnClickListener(null);
    plateCheckView = null;
    // The views with no fragment field are detached the same way, through the references kept by
    // the constructor.
    offerView.setOnClickListener(null);
    offerView = null;
    insurancePriceView.setOnClickListener(null);
    insurancePriceView = null;
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    retainPriceView.setOnClickListener(null);
    // This is the last of the ten click views. After this line the binding holds no views,
    // listeners or target.
    retainPriceView = null;
  }
}
