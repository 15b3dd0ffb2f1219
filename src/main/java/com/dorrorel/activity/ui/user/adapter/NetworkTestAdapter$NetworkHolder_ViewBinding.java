/*
 * Wires the one text field of a network-test row holder to its view and clears it on unbind. A
 * second unbind throws, because the target reference is nulled first.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class NetworkTestAdapter$NetworkHolder_ViewBinding implements Unbinder {
  private NetworkTestAdapter.NetworkHolder target;

  public NetworkTestAdapter$NetworkHolder_ViewBinding(NetworkTestAdapter.NetworkHolder target,
      View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkTestAdapter.NetworkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
  }
}
