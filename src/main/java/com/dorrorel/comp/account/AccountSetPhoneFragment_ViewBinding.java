/*
 * Wires views from the inflated layout into the fragment's fields and routes clicks on four of
 * them to onViewClicked, in the way ButterKnife's generated bindings do. The constructor looks up
 * each required view by id, casts it where a field takes it and keeps each clickable view so that
 * unbind can detach its listener. unbind clears the fragment's view fields and those listeners,
 * and it may run only once.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.CountDownButton;

public class AccountSetPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private AccountSetPhoneFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View cleanVerificationCodeView;

  private View btnCodeView;

  private View okBtnView;

  private View helpView;

  public AccountSetPhoneFragment_ViewBinding(AccountSetPhoneFragment target, View source) {
    this.target = target;

    target.mItemDescribe = Utils.findRequiredViewAsType(source, R.id.item_describe, "field 'mItemDescribe'", TextView.class);
    target.mItemVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_verification_code, "field 'mItemVerificationCode'", EditText.class);
    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode' and method 'onViewClicked'");
    target.mItemCleanVerificationCode = Utils.castView(view, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode'", ImageView.class);
    cleanVerificationCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // sends a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_code, "field 'mItemBtnCode' and method 'onViewClicked'");
    target.mItemBtnCode = Utils.castView(view, R.id.item_btn_code, "field 'mItemBtnCode'", CountDownButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
    // The help view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.item_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSetPhoneFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemDescribe = null;
    target.mItemVerificationCode = null;
    target.mItemCleanVerificationCode = null;
    target.mItemBtnCode = null;
    target.mBtnOk = null;
    target.mCl = null;
    target.mClipboardView = null;
    target.mVerifyCodeView = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // click classes.
    cleanVerificationCodeView.setOnClickListener(null);
    cleanVerificationCodeView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
