/*
 * Binds InputPhoneFragment's views and handlers by id and undoes the binding in unbind. The
 * constructor finds each required view under the given root, casts it into the fragment's field
 * and wires the fragment's handlers. Clicks on the area label, clear icon, send button and
 * username-login view go to the matching fragment methods, each wrapped in tracing enter and exit
 * calls. The phone field gets a TextWatcher that calls codeAfterTextChanged after every edit. Each
 * wired view is kept in a field so unbind can remove exactly the listeners it added.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class InputPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which marks the binding as cleared.
   */
  private InputPhoneFragment target;

  private View areaView;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View clearView;

  private View sendCodeView;

  private View unameLoginView;

  /**
   * findRequiredView fails at once when an id is absent from the layout; the description string
   * names the field and method for that error.
   */
  public InputPhoneFragment_ViewBinding(final InputPhoneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'selectAreaClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending, so
    // a fast double tap calls selectAreaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectAreaClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'codeAfterTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    phoneView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // fragment method.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.codeAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mClear' and method 'clearPhone'");
    target.mClear = Utils.castView(view, R.id.iv_clear_code, "field 'mClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearPhone(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sendCode(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two views get no listeners here; the fragment attaches its own in onCreateView.
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mAgree'", CheckBox.class);
    target.mLctDeclatation = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclatation'", LinksClickableTextView.class);
    // This id has no field, only a click handler, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_uname_login, "method 'jumpUName'");
    unameLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.jumpUName(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    InputPhoneFragment target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the destroyed views be released even while the fragment
    // object lives on.
    target.mTvArea = null;
    target.mEtPhone = null;
    target.mClear = null;
    target.mBtnSendCode = null;
    target.mAgree = null;
    target.mLctDeclatation = null;

    // Each listener is detached from the view it was set on, and the watcher is removed using the
    // same instance that was added.
    areaView.setOnClickListener(null);
    areaView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    unameLoginView.setOnClickListener(null);
    unameLoginView = null;
  }
}
