/*
 * Connects the fragment's layout to its fields and handlers with ButterKnife: each view is looked
 * up by id, cast to the field type, and given a listener that forwards to the matching fragment
 * method. The views that get listeners are also kept in fields so that unbind can detach them,
 * clear the fragment's view fields, and drop the target, after which a second unbind throws.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.CountDownButton;

/**
 * Constructed with the fragment and its inflated root view; the constructor completes all bindings
 * at once and has to run on the UI thread.
 */
public class FindPasswordVerifyFragment_ViewBinding implements Unbinder {
  private FindPasswordVerifyFragment target;

  /**
   * Kept only so unbind can remove the listeners that were attached to these views.
   */
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View btOkView;
  private View cdbCodeView;
  private View clearCodeView;
  private View serviceNumberView;

  @UiThread
  public FindPasswordVerifyFragment_ViewBinding(final FindPasswordVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted string names the
    // field or method in that error.
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEt' and method 'pwdAfterTextChanged'");
    target.mEt = Utils.castView(view, R.id.et_code, "field 'mEt'", EditText.class);
    etCodeView = view;
    // Only afterTextChanged forwards to the fragment, which enables or disables the submit button
    // based on the new text.
    etCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBt' and method 'onButtonClick'");
    target.mBt = Utils.castView(view, R.id.btn_ok, "field 'mBt'", Button.class);
    btOkView = view;
    // The debouncing listener ignores quick repeat taps, so one tap sends a single verification
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Click handling is wrapped in tracing enter and exit calls around the call to the
        // fragment.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onButtonClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.cdb_code, "field 'mCdbGetCode' and method 'onCountDownClick'");
    target.mCdbGetCode = Utils.castView(view, R.id.cdb_code, "field 'mCdbGetCode'", CountDownButton.class);
    cdbCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCountDownClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onClearCode'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearCode(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
    // This view gets no field on the fragment, only a click handler, so it is remembered here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.view_service_number, "method 'onServiceNumClick'");
    serviceNumberView = view;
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
    FindPasswordVerifyFragment target = this.target;
    // A binding can be released only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds on to the destroyed view tree.
    target.mTvTel = null;
    target.mEt = null;
    target.mBt = null;
    target.mCl = null;
    target.mCdbGetCode = null;
    target.mIvClearCode = null;
    target.mClipboardView = null;
    target.mVerifyCodeView = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    cdbCodeView.setOnClickListener(null);
    cdbCodeView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    serviceNumberView.setOnClickListener(null);
    serviceNumberView = null;
  }
}
