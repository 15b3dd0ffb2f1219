/*
 * Binds the views of AccountIdentityVerifyFragment from an inflated layout, sends clicks on four
 * of them to the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each required view by id, casts it to its field type and stores it on the target. The four
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind may
 * run only once per binding; a second call throws, because the target reference is cleared first.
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

/**
 * 身份认证
 */
public class AccountIdentityVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private AccountIdentityVerifyFragment target;

  /**
   * Holds the clear-code icon so unbind can remove its click listener; the other three view fields
   * do the same for the code button, the OK button and the help text.
   */
  private View view1306;

  private View view1302;

  private View view1284;

  private View view1309;

  public AccountIdentityVerifyFragment_ViewBinding(final AccountIdentityVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from source, so the
    // layout must contain every bound view.
    target.mItemDescribe = Utils.findRequiredViewAsType(source, R.id.item_describe, "field 'mItemDescribe'", TextView.class);
    target.mItemVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_verification_code, "field 'mItemVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode' and method 'onViewClicked'");
    target.mItemCleanVerificationCode = Utils.castView(view, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode'", ImageView.class);
    view1306 = view;
    // Each of the four listeners passes the clicked view to target.onViewClicked, which tells them
    // apart by id; the debouncing base class suppresses rapid repeat clicks, and the
    // instrumentation enter/exit calls bracket the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_code, "field 'mItemBtnCode' and method 'onViewClicked'");
    target.mItemBtnCode = Utils.castView(view, R.id.item_btn_code, "field 'mItemBtnCode'", CountDownButton.class);
    view1302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view1284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mItemError = Utils.findRequiredViewAsType(source, R.id.item_error, "field 'mItemError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_help, "field 'mItemHelp' and method 'onViewClicked'");
    target.mItemHelp = Utils.castView(view, R.id.item_help, "field 'mItemHelp'", TextView.class);
    view1309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountIdentityVerifyFragment target = this.target;
    // Copying to a local and nulling this.target before clearing fields makes a second unbind
    // throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemDescribe = null;
    target.mItemVerificationCode = null;
    target.mItemCleanVerificationCode = null;
    target.mItemBtnCode = null;
    target.mBtnOk = null;
    target.mItemError = null;
    target.mItemHelp = null;
    target.mCl = null;
    target.mClipboardView = null;
    target.mVerifyCodeView = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reference it.
    view1306.setOnClickListener(null);
    view1306 = null;
    view1302.setOnClickListener(null);
    view1302 = null;
    view1284.setOnClickListener(null);
    view1284 = null;
    view1309.setOnClickListener(null);
    view1309 = null;
  }
}
