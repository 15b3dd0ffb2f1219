/*
 * Connects AccountBindFragment's annotated view fields to views in the inflated layout, and sends
 * taps on its five clickable views to the fragment's onViewClicked. The constructor looks up each
 * view by id and casts it to the field's type, failing when a view is missing or has the wrong
 * type. unbind undoes this: it clears the fragment's fields and removes the click listeners it
 * installed. A second call throws.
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

public class AccountBindFragment_ViewBinding implements Unbinder {
  private AccountBindFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewItemBtnCode;

  private View viewItemCleanPhone;

  private View viewItemCleanVerificationCode;

  private View viewBtnOk;

  private View viewItemHelp;

  public AccountBindFragment_ViewBinding(final AccountBindFragment target, View source) {
    this.target = target;

    View view;
    target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'mItemPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_clean_phone, "field 'mItemCleanPhone' and method 'onViewClicked'");
    target.mItemCleanPhone = Utils.castView(view, R.id.item_clean_phone, "field 'mItemCleanPhone'", ImageView.class);
    viewItemCleanPhone = view;
    // Uses a debouncing listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        // All five clickable views call the same onViewClicked, which branches on the view id.
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mItemVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_verification_code, "field 'mItemVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode' and method 'onViewClicked'");
    target.mItemCleanVerificationCode = Utils.castView(view, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode'", ImageView.class);
    viewItemCleanVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_code, "field 'mItemBtnCode' and method 'onViewClicked'");
    target.mItemBtnCode = Utils.castView(view, R.id.item_btn_code, "field 'mItemBtnCode'", CountDownButton.class);
    viewItemBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These views get no click listener here. The clipboard shortcut's listener is set by the
    // fragment in onViewCreated.
    target.mItemError = Utils.findRequiredViewAsType(source, R.id.item_error, "field 'mItemError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_help, "field 'mItemHelp' and method 'onViewClicked'");
    target.mItemHelp = Utils.castView(view, R.id.item_help, "field 'mItemHelp'", TextView.class);
    viewItemHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountBindFragment target = this.target;
    // A second unbind fails fast instead of touching already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPhone = null;
    target.mItemCleanPhone = null;
    target.mItemVerificationCode = null;
    target.mItemCleanVerificationCode = null;
    target.mItemBtnCode = null;
    target.mBtnOk = null;
    target.mItemError = null;
    target.mItemHelp = null;
    target.mCl = null;
    target.mClipboardView = null;
    target.mVerifyCodeView = null;

    // Removing the listeners keeps views that outlive the binding from calling back into the
    // fragment.
    viewItemCleanPhone.setOnClickListener(null);
    viewItemCleanPhone = null;
    viewItemCleanVerificationCode.setOnClickListener(null);
    viewItemCleanVerificationCode = null;
    viewItemBtnCode.setOnClickListener(null);
    viewItemBtnCode = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewItemHelp.setOnClickListener(null);
    viewItemHelp = null;
  }
}
