/*
 * Connects the fragment's layout to its fields and handlers, using ButterKnife's runtime helpers.
 * The constructor looks up each required view, casts it into the fragment's fields, and attaches
 * listeners. A text watcher calls pwdAfterTextChanged after every edit, and debounced click
 * listeners call the button, clear and service-number handlers inside tracing enter and exit
 * calls. The views are kept in fields so unbind can detach those listeners and clear the
 * fragment's references.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FindPasswordTelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FindPasswordTelFragment target;

  private View etPhone;

  private TextWatcher etPhoneTextWatcher;

  /**
   * Kept only so unbind can remove the click listener; the fragment reaches the button through its
   * own mBt field.
   */
  private View btnOk7;

  private View ivClearPhone;

  private View viewServiceNumber;

  @UiThread
  public FindPasswordTelFragment_ViewBinding(final FindPasswordTelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEt' and method 'pwdAfterTextChanged'");
    target.mEt = Utils.castView(view, R.id.et_phone, "field 'mEt'", EditText.class);
    etPhone = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.pwdAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBt' and method 'onButtonClick'");
    target.mBt = Utils.castView(view, R.id.btn_ok, "field 'mBt'", Button.class);
    btnOk7 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap does not
    // fire two verification requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onButtonClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The snackbar container has no listener, so no view is kept for unbind.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onClearPhone'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    ivClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearPhone(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view is bound only for its click handler and has no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.view_service_number, "method 'onServiceNumClick'");
    viewServiceNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onServiceNumClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordTelFragment target = this.target;
    // A second unbind call fails here instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mBt = null;
    target.mCl = null;
    target.mIvClearPhone = null;

    ((TextView) etPhone).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhone = null;
    btnOk7.setOnClickListener(null);
    btnOk7 = null;
    ivClearPhone.setOnClickListener(null);
    ivClearPhone = null;
    viewServiceNumber.setOnClickListener(null);
    viewServiceNumber = null;
  }
}
