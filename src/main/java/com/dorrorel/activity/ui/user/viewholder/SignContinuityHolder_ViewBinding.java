/*
 * Looks up SignContinuityHolder's day, coin, receive and divider views, failing through Utils if
 * any is missing or has the wrong type, and clears them on unbind. Calling unbind twice throws
 * because target is already null.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SignContinuityHolder_ViewBinding implements Unbinder {
  private SignContinuityHolder target;

  public SignContinuityHolder_ViewBinding(SignContinuityHolder target, View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    // The divider is only toggled for visibility, so it stays a plain View.
    target.mViewdivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mViewdivider'");
  }

  @Override
  public void unbind() {
    SignContinuityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mTvCoin = null;
    target.mTvReceive = null;
    target.mViewdivider = null;
  }
}
