/*
 * Connects an AccountsAdapter.AccountsViewHolder to the views of its row layout and later releases
 * them. The constructor finds five child views by id in the given source view, casts each to its
 * widget type and stores it in the matching holder field. unbind clears those fields again. One
 * binding object serves one holder, and it can be unbound only once.
 */
package com.dorrorel.comp.account.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.account.R;

public class AccountsAdapter$AccountsViewHolder_ViewBinding implements Unbinder {
  private AccountsAdapter.AccountsViewHolder target;

  public AccountsAdapter$AccountsViewHolder_ViewBinding(AccountsAdapter.AccountsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here rather than
    // leaving the field null. The quoted field name identifies the field in that failure.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container_more, "field 'mFlContainer'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvName'", TextView.class);
    target.mIvSelected = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvSelected'", ImageView.class);
    target.mSd = Utils.findRequiredViewAsType(source, R.id.sd_more, "field 'mSd'", SimpleDraweeView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_more_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    AccountsAdapter.AccountsViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mTvName = null;
    target.mIvSelected = null;
    target.mSd = null;
    target.mBtnDelete = null;
  }
}
