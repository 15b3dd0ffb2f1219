/*
 * Connects an AskPriceFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, stores it in a fragment field, and attaches click, focus and text
 * listeners that forward to fragment methods. Views that carry a listener are also kept in this
 * object's own fields, together with both TextWatcher instances, so unbind can detach exactly what
 * was attached. The constructor runs on the UI thread once the layout exists, and unbind is called
 * once afterwards; a second unbind throws.
 */
package com.dorrorel.activity.ui.pub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AskPriceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag that tells whether bindings
   * are still live.
   */
  public AskPriceFragment target;

  /**
   * Views with listeners are kept here because unbind nulls the fragment's fields before it
   * detaches listeners, so it cannot reach these views through target.
   */
  public View viewCar;

  public View viewCity;

  public View viewEtName;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added; a new watcher
   * would not match and the old one would stay attached.
   */
  public TextWatcher viewEtNameTextWatcher;

  public View viewEtTelephone;

  public TextWatcher viewEtTelephoneTextWatcher;

  public View viewBtnSubmit;

  public View viewLayoutFailure;

  @UiThread
  public AskPriceFragment_ViewBinding(final AskPriceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or names a view of another type. A layout change therefore
    // fails here rather than later as a NullPointerException. Ids come from several modules' R
    // classes, and each must resolve inside this layout.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    View view;
    // Lookup and cast are split because this one view both fills a field and receives a click
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.view_car, "field 'mViewCar' and method 'chooseCars'");
    target.mViewCar = Utils.castView(view, R.id.view_car, "field 'mViewCar'", RelativeLayout.class);
    viewCar = view;
    // The debouncing listener filters rapid repeated clicks. Each doClick wraps the fragment call
    // in a matched instrumentation enter and exit pair.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.chooseCars(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCarName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_city, "field 'mViewCity' and method 'chooseCity'");
    target.mViewCity = Utils.castView(view, R.id.view_city, "field 'mViewCity'", RelativeLayout.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.chooseCity(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
    target.mTvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'mTvDealerAddress'", TextView.class);
    target.mViewDealer = Utils.findRequiredViewAsType(source, R.id.view_dealer, "field 'mViewDealer'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.holder.R.id.et_name, "field 'mEtName', method 'onFocusChanged', and method 'afterNameChanged'");
    target.mEtName = Utils.castView(view, com.dorrorel.holder.R.id.et_name, "field 'mEtName'", EditText.class);
    viewEtName = view;
    // Both edit fields share target.onFocusChanged, and the v argument tells the fragment which
    // one gained or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // Only onTextChanged forwards, so afterNameChanged runs during each change, before any
    // afterTextChanged callbacks. One typed character calls it once. A setText from code on this
    // field also calls it.
    viewEtNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNameTextWatcher);
    // Same wiring as the name field, with afterTelephoneChanged as the text callback.
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone', method 'onFocusChanged', and method 'afterTelephoneChanged'");
    target.mEtTelephone = Utils.castView(view, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
    viewEtTelephone = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    viewEtTelephoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTelephoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtTelephoneTextWatcher);
    target.mLctDeclaration = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.lct_declaration, "field 'mLctDeclaration'", LinksClickableTextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", ImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvDealerType = Utils.findRequiredViewAsType(source, R.id.tv_dealer_type, "field 'mTvDealerType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.submit(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLayoutCarQualification = Utils.findRequiredViewAsType(source, R.id.layout_car_qualification, "field 'mLayoutCarQualification'", LinearLayout.class);
    target.mRgCarQualification = Utils.findRequiredViewAsType(source, R.id.rg_car_qualification, "field 'mRgCarQualification'", RadioGroup.class);
    target.mAgreeLayout = Utils.findRequiredViewAsType(source, R.id.layout_dealer_agree, "field 'mAgreeLayout'", LinearLayout.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_dealer_agree, "field 'mAgreeCheckBox'", CheckBox.class);
    target.mLinearNoSale = Utils.findRequiredViewAsType(source, R.id.linear_no_sale, "field 'mLinearNoSale'", LinearLayout.class);
    // The failure layout gets only a click handler and no fragment field. The fragment reaches it
    // solely through retry.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    viewLayoutFailure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.retry(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the listeners and fragment
   * fields above stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call hits the null check and throws instead of clearing twice.
    AskPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the old view hierarchy. Fragment code
    // that reads them after this point sees null.
    target.mNsv = null;
    target.mMsv = null;
    target.mViewCar = null;
    target.mTvCarName = null;
    target.mTvCityName = null;
    target.mViewCity = null;
    target.mTvDealerName = null;
    target.mTvDealerAddress = null;
    target.mViewDealer = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvTelephone = null;
    target.mEtTelephone = null;
    target.mLctDeclaration = null;
    target.mRv = null;
    target.mCl = null;
    target.mViewBottom = null;
    target.mIvName = null;
    target.mIvPhone = null;
    target.mTvDealerType = null;
    target.mBtnSubmit = null;
    target.mLayoutCarQualification = null;
    target.mRgCarQualification = null;
    target.mAgreeLayout = null;
    target.mAgreeCheckBox = null;
    target.mLinearNoSale = null;

    // Listeners are removed through the views kept at bind time, because the matching fragment
    // fields were nulled just above.
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    // The focus listener is cleared and the stored watcher is then removed. Both must go, or the
    // EditText keeps calling back into the fragment.
    viewEtName.setOnFocusChangeListener(null);
    ((TextView) viewEtName).removeTextChangedListener(viewEtNameTextWatcher);
    viewEtNameTextWatcher = null;
    viewEtName = null;
    viewEtTelephone.setOnFocusChangeListener(null);
    ((TextView) viewEtTelephone).removeTextChangedListener(viewEtTelephoneTextWatcher);
    viewEtTelephoneTextWatcher = null;
    viewEtTelephone = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    // The failure layout's listener is cleared last, matching the order in which the constructor
    // attached listeners.
    viewLayoutFailure.setOnClickListener(null);
    viewLayoutFailure = null;
  }
}
