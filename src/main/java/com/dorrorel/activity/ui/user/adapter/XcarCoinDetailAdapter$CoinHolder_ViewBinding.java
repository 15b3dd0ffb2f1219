/*
 * Wires a CoinHolder to its row: the constructor finds the title, time and coin TextViews under
 * the given root and assigns them to the holder, failing at once if an id is missing or has
 * another view class. unbind sets those fields back to null, and throws if the bindings were
 * already cleared.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class XcarCoinDetailAdapter$CoinHolder_ViewBinding implements Unbinder {
  private XcarCoinDetailAdapter.CoinHolder target;

  public XcarCoinDetailAdapter$CoinHolder_ViewBinding(XcarCoinDetailAdapter.CoinHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    XcarCoinDetailAdapter.CoinHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvCoin = null;
  }
}
