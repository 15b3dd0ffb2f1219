/*
 * Binds the wait fragment's two buttons and its coordinator layout into the fragment's fields, and
 * routes taps on both buttons to onViewClicked between click-tracing enter and exit calls.
 * unbind() reverses this once, clearing the fields and the click listeners; a second call throws
 * IllegalStateException.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountEmailWaitFragment_ViewBinding implements Unbinder {
  private AccountEmailWaitFragment target;

  private View okView;
  private View retryView;

  public AccountEmailWaitFragment_ViewBinding(final AccountEmailWaitFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    // Kept so unbind can remove the listener after the fragment's fields are cleared.
    okView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AccountEmailWaitFragment target = this.target;
    // Clearing target makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mBtnRetry = null;
    target.mCl = null;

    okView.setOnClickListener(null);
    okView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
