/*
 * Connects the fragment's view fields and handlers to views in its inflated layout, and removes
 * those links again. The constructor finds each view by id, casts it into the fragment field, and
 * keeps its own reference so unbind can detach the same listeners. Text watchers forward only
 * after-text events to the name and password handlers. Click listeners forward clicks wrapped in
 * instrumentation enter and exit calls. unbind clears everything and may run only once per
 * binding.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RegisterImproveInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released so a second unbind throws.
   */
  private RegisterImproveInfoFragment target;

  /**
   * Held only so unbind can remove exactly the listeners added here.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View ivClearNameView;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View ivClearPwdView;
  private View ivShowPwdView;
  private View btnOkView;

  public RegisterImproveInfoFragment_ViewBinding(final RegisterImproveInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'phoneAfterTextChanged'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    etNameView = view;
    // Only afterTextChanged forwards. The empty callbacks satisfy the interface, and the fragment
    // handler re-reads the field text itself.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.phoneAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'onNameClearClick'");
    target.mIvClearName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
    ivClearNameView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onNameClearClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'codeAfterTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onPwdClearClick'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    ivClearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onPwdClearClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'showPwd'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.showPwd(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtn' and method 'onRegisterClick'");
    target.mBtn = Utils.castView(view, R.id.btn_ok, "field 'mBtn'", Button.class);
    btnOkView = view;
    // Debouncing here keeps a rapid double tap on OK from calling register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onRegisterClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // No listener is attached to the coordinator layout, so no view reference is kept for it.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    RegisterImproveInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first. Then each listener is removed from its stored view and
    // the stored references are dropped.
    target.mEtName = null;
    target.mIvClearName = null;
    target.mEtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mBtn = null;
    target.mCl = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
