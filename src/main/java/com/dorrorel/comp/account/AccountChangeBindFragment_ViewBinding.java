/*
 * Connects AccountChangeBindFragment to its layout. The constructor finds the phone text, the
 * change button and the coordinator layout in the given root view and assigns them to the
 * fragment's fields. It attaches a debounced click listener to the button, which calls
 * onViewClicked between click-tracing hooks. unbind reverses this and may run only once, since a
 * second call finds target null and throws.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountChangeBindFragment_ViewBinding implements Unbinder {
  private AccountChangeBindFragment target;

  private View btnChangeView;

  public AccountChangeBindFragment_ViewBinding(final AccountChangeBindFragment target,
      View source) {
    this.target = target;

    View view;
    // These required lookups throw, naming the quoted field, if the view is missing or has a
    // different type.
    target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'mItemPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onViewClicked'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
    // The button is held separately so unbind can still detach its listener after the fragment's
    // fields are cleared.
    btnChangeView = view;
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
    AccountChangeBindFragment target = this.target;
    // Clearing target right after this check makes any repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPhone = null;
    target.mBtnChange = null;
    target.mCl = null;

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
