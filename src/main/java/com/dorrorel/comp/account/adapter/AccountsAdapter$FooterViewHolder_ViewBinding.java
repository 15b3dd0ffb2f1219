/*
 * Connects AccountsAdapter's footer holder to its add container, add label and divider image, each
 * found by id in the row view and cast to its widget type. unbind nulls the three fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.dorrorel.comp.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.account.R;

public class AccountsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private AccountsAdapter.FooterViewHolder target;

  public AccountsAdapter$FooterViewHolder_ViewBinding(AccountsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_account_add, "field 'mLlAdd'", LinearLayout.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mIvDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'mIvDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAdd = null;
    target.mTvAdd = null;
    target.mIvDivider = null;
  }
}
