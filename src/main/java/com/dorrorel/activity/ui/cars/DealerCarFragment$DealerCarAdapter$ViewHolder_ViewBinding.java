/*
 * Fills a DealerCarAdapter row holder's four view fields from its row layout. Each id is taken
 * from the R class of the module that declares it: comp.db, data, comp.club or activity. unbind
 * nulls the four fields, and a second call throws because target is already cleared.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;

public class DealerCarFragment$DealerCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealerCarFragment.DealerCarAdapter.ViewHolder target;

  public DealerCarFragment$DealerCarAdapter$ViewHolder_ViewBinding(
      DealerCarFragment.DealerCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field name if the id is absent from the row or the
    // view is not of the requested type.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mBtnAskPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice'", DrawableTextNewView.class);
  }

  @Override
  public void unbind() {
    DealerCarFragment.DealerCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mBtnAskPrice = null;
  }
}
