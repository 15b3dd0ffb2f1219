/*
 * Connects AccountEmailBindFragment to its layout. The constructor finds the email field, clear
 * icon, send button and coordinator layout in the root view and assigns them to the fragment. The
 * clear icon and the send button each get a debounced click listener that calls the same
 * onViewClicked, wrapped in click-tracing hooks; onViewClicked tells the two apart by view id.
 * unbind sets the fragment fields to null and detaches both listeners, and a second call throws
 * because target is already null.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountEmailBindFragment_ViewBinding implements Unbinder {
  private AccountEmailBindFragment target;

  private View itemCleanEmailView;

  private View btnSendView;

  public AccountEmailBindFragment_ViewBinding(final AccountEmailBindFragment target, View source) {
    this.target = target;

    View view;
    target.mItemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'mItemEmail'", EditText.class);
    // Each clickable view is found once, cast into its fragment field and also held here so unbind
    // can reach it later.
    view = Utils.findRequiredView(source, R.id.item_clean_email, "field 'mItemCleanEmail' and method 'onViewClicked'");
    target.mItemCleanEmail = Utils.castView(view, R.id.item_clean_email, "field 'mItemCleanEmail'", ImageView.class);
    itemCleanEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendView = view;
    // Each view gets its own listener instance. Both pass the clicked view along so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AccountEmailBindFragment target = this.target;
    // Clearing target first makes a repeated unbind fail immediately instead of setting the fields
    // to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemEmail = null;
    target.mItemCleanEmail = null;
    target.mBtnSend = null;
    target.mCl = null;

    // Removing the listeners stops these views from keeping references back to the fragment.
    itemCleanEmailView.setOnClickListener(null);
    itemCleanEmailView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
