/*
 * Connects LoginValidatorFragment's annotated fields and handlers to views in its inflated layout.
 * The constructor looks up each required view, casts it into the fragment's field, and attaches a
 * text watcher or click listener that forwards to the matching fragment method. unbind reverses
 * all of this. The view fields here keep the views that carry listeners, so unbind can still
 * detach those listeners after clearing the fragment's own fields.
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
import com.dorrorel.lib.widgets.view.CountDownButton;

public class LoginValidatorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a second call.
   */
  private LoginValidatorFragment target;

  /**
   * Keeps the code field and, below, the exact watcher instance, because removeTextChangedListener
   * only removes the same object that was added.
   */
  private View view104c;

  private TextWatcher view104cTextWatcher;

  private View view10cf;

  private View viewff1;

  private View viewfe2;

  /**
   * Each lookup is required: a missing id or a view of the wrong type raises an error that names
   * the field and method from the description string, instead of leaving a null field.
   */
  @UiThread
  public LoginValidatorFragment_ViewBinding(final LoginValidatorFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The code field is looked up once and used both for the field and as the watcher's host,
    // hence the combined description.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'afterTextChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    view104c = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks do nothing.
    view104cTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view104cTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearInput'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view10cf = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its reset has been
    // posted back to the main thread, so a rapid double tap runs the handler once; the tracing
    // enter and exit calls bracket the forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
    target.onClearInput(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdb_code, "field 'mCdbGetCode' and method 'onGetCode'");
    target.mCdbGetCode = Utils.castView(view, R.id.cdb_code, "field 'mCdbGetCode'", CountDownButton.class);
    viewff1 = view;
    // Same pattern, routing to onGetCode, which only asks the presenter for a code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
    target.onGetCode(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onCheck'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewfe2 = view;
    // Routes to onCheck, whose empty-code validation still runs on each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
    target.onCheck(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSnackLayout = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mSnackLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginValidatorFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mIvClear = null;
    target.mCdbGetCode = null;
    target.mBtnOk = null;
    target.mSnackLayout = null;

    ((TextView) view104c).removeTextChangedListener(view104cTextWatcher);
    view104cTextWatcher = null;
    view104c = null;
    // Listeners are removed from the views themselves so that the views no longer reach the
    // fragment through them.
    view10cf.setOnClickListener(null);
    view10cf = null;
    viewff1.setOnClickListener(null);
    viewff1 = null;
    viewfe2.setOnClickListener(null);
    viewfe2 = null;
  }
}
