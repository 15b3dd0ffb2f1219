/*
 * Connects an AskPriceNewFragment to the views of its layout and later disconnects it. The
 * constructor resolves each required id under the supplied root, casts it to the matching field
 * type and assigns it to the fragment. Five of those views also get listeners: debounced clicks
 * for the car row, city row and submit button, plus focus and text listeners for the name and
 * telephone fields. All of them forward to handler methods on the fragment. The views that carry
 * listeners are kept here so unbind, called once after construction, can detach them after nulling
 * every fragment field.
 */
package com.dorrorel.activity.ui.newcar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AskPriceNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets it to null, so a second unbind sees null and throws.
   */
  private AskPriceNewFragment target;

  /**
   * Kept only for unbind, which clears mViewCar on the fragment before it removes listeners.
   */
  private View viewCarView;

  private View viewCityView;

  private View etNameView;

  /**
   * Stored because removing a text watcher needs the exact instance that was added.
   */
  private TextWatcher etNameTextWatcher;

  private View etTelephoneView;

  private TextWatcher etTelephoneTextWatcher;

  private View btnSubmitView;

  /**
   * Every lookup searches below source. A missing id or a view of the wrong class raises an
   * exception whose message includes the quoted field or method description.
   */
  public AskPriceNewFragment_ViewBinding(AskPriceNewFragment target, View source) {
    this.target = target;

    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // mMsv is bound as a MultiStateLayout here, so the msv view in this layout has to be of that
    // type or the cast check fails.
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    // One lookup serves both the mViewCar field and the chooseCars listener, so both refer to the
    // same view.
    View view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_car, "field 'mViewCar' and method 'chooseCars'");
    target.mViewCar = Utils.castView(view, com.dorrorel.activity.R.id.view_car, "field 'mViewCar'", RelativeLayout.class);
    viewCarView = view;
    // Debouncing keeps rapid repeated taps on the car row from calling chooseCars more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls wrap the handler; an exception from chooseCars
        // skips the exit call because no finally is used.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.chooseCars(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCarName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    // The price-info views are bound as plain fields with no listeners; any showing, hiding or
    // text changes come from the fragment.
    target.mCarPriceView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_price_info, "field 'mCarPriceView'", LinearLayout.class);
    target.mTvCarReferPriceTips = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_referPrice_tips, "field 'mTvCarReferPriceTips'", TextView.class);
    target.mTvCarReferPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_referPrice, "field 'mTvCarReferPrice'", TextView.class);
    target.mIvCarCutPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_car_cutPrice, "field 'mIvCarCutPrice'", ImageView.class);
    target.mTvCarCutPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_cutPrice, "field 'mTvCarCutPrice'", TextView.class);
    target.mTvCarOriginalPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_original_price, "field 'mTvCarOriginalPrice'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
    // The city row follows the car-row pattern, with a debounced click routed to chooseCity.
    View view6 = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_city, "field 'mViewCity' and method 'chooseCity'");
    target.mViewCity = Utils.castView(view6, com.dorrorel.activity.R.id.view_city, "field 'mViewCity'", RelativeLayout.class);
    viewCityView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.chooseCity(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The dealer selection and detail views are fields only; clicks on them are not wired here.
    target.mViewDealerSelect = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_dealer_select, "field 'mViewDealerSelect'", RelativeLayout.class);
    target.mTvDealerSelect = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_select_dealer, "field 'mTvDealerSelect'", TextView.class);
    target.mTvDealerName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
    target.mTvDealerType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dealer_type, "field 'mTvDealerType'", TextView.class);
    target.mTvDealerAddress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dealer_address, "field 'mTvDealerAddress'", TextView.class);
    target.mViewDealer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_dealer, "field 'mViewDealer'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    // The description names the field and both handlers, so a missing et_name reports all three in
    // the error.
    View view8 = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName', method 'onFocusChanged', and method 'afterNameChanged'");
    target.mEtName = Utils.castView(view8, R.id.et_name, "field 'mEtName'", EditText.class);
    etNameView = view8;
    // Focus events from the name and telephone fields reach one onFocusChanged; the View argument
    // tells them apart, and p1 is true on gaining focus.
    view8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // afterNameChanged runs from onTextChanged on every edit, including setText calls from code;
    // the other two callbacks do nothing.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view8).addTextChangedListener(etNameTextWatcher);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
    // The telephone field is wired like the name field, except that its text changes go to
    // afterTelephoneChanged.
    View view10 = Utils.findRequiredView(source, com.dorrorel.activity.R.id.et_telephone, "field 'mEtTelephone', method 'onFocusChanged', and method 'afterTelephoneChanged'");
    target.mEtTelephone = Utils.castView(view10, com.dorrorel.activity.R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
    etTelephoneView = view10;
    view10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    etTelephoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTelephoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view10).addTextChangedListener(etTelephoneTextWatcher);
    target.mLctDeclaration = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclaration'", LinksClickableTextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // mViewBottom is a plain View, so it is looked up without a type check.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mIvName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_name, "field 'mIvName'", ImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    // The submit button uses the same debounced, instrumented path, which ends in submit.
    View view12 = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view12, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.submit(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mAgreeLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_dealer_agree, "field 'mAgreeLayout'", LinearLayout.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cb_dealer_agree, "field 'mAgreeCheckBox'", CheckBox.class);
    // emptyLayout and mCloseView are bound as fields only; no click listener is installed for
    // either here.
    target.emptyLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ask_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ask_price_close, "field 'mCloseView'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mRlCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_get_code, "field 'mTvGetCode'", CountDownButton.class);
  }

  /**
   * Valid only after construction and only once; a repeat call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Clearing this.target first means a later call fails the null check even if this call stops
    // partway through.
    AskPriceNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be released while the fragment instance is
    // still alive.
    target.mNsv = null;
    target.mMsv = null;
    target.mViewCar = null;
    target.mTvCarName = null;
    target.mCarPriceView = null;
    target.mTvCarReferPriceTips = null;
    target.mTvCarReferPrice = null;
    target.mIvCarCutPrice = null;
    target.mTvCarCutPrice = null;
    target.mTvCarOriginalPrice = null;
    target.mTvCityName = null;
    target.mViewCity = null;
    target.mViewDealerSelect = null;
    target.mTvDealerSelect = null;
    target.mTvDealerName = null;
    target.mTvDealerType = null;
    target.mTvDealerAddress = null;
    target.mViewDealer = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvTelephone = null;
    target.mEtTelephone = null;
    target.mLctDeclaration = null;
    target.mCl = null;
    target.mViewBottom = null;
    target.mIvName = null;
    target.mIvPhone = null;
    target.mBtnSubmit = null;
    target.mAgreeLayout = null;
    target.mAgreeCheckBox = null;
    target.emptyLayout = null;
    target.mCloseView = null;
    target.mEtCode = null;
    target.mRlCode = null;
    target.mTvGetCode = null;

    // The listeners capture the fragment, so they are cleared through the kept views, since the
    // fragment fields were nulled above.
    viewCarView.setOnClickListener(null);
    viewCarView = null;
    viewCityView.setOnClickListener(null);
    viewCityView = null;
    ((TextView)etNameView).removeTextChangedListener(etNameTextWatcher);
    // The watcher was removed with the same instance that was added; only after that is the
    // reference discarded.
    etNameTextWatcher = null;
    // The focus listener is separate from the text watcher and has to be cleared on its own.
    etNameView.setOnFocusChangeListener(null);
    etNameView = null;
    ((TextView)etTelephoneView).removeTextChangedListener(etTelephoneTextWatcher);
    etTelephoneTextWatcher = null;
    etTelephoneView.setOnFocusChangeListener(null);
    etTelephoneView = null;
    // The submit button is the last of the five kept views, and afterwards every kept field is
    // null.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
