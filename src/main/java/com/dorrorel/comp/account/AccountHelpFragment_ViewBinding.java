/*
 * Connects AccountHelpFragment to its inflated views. The constructor looks up item_phone and
 * tv_dial in the source view, stores them in the fragment's fields and attaches a debounced click
 * listener that forwards to onViewClicked. unbind reverses all of this and may be called only
 * once.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountHelpFragment_ViewBinding implements Unbinder {
  private AccountHelpFragment target;

  private View phoneItemView;

  public AccountHelpFragment_ViewBinding(AccountHelpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if item_phone is absent, and its message names the field and method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'mItemPhone' and method 'onViewClicked'");
    target.mItemPhone = Utils.castView(view, R.id.item_phone, "field 'mItemPhone'", RelativeLayout.class);
    phoneItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_dial = Utils.findRequiredViewAsType(source, R.id.tv_dial, "field 'tv_dial'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountHelpFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPhone = null;
    target.tv_dial = null;

    phoneItemView.setOnClickListener(null);
    phoneItemView = null;
  }
}
