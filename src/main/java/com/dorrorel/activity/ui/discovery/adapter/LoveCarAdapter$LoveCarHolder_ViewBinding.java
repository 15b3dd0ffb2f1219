package com.dorrorel.activity.ui.discovery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

/**
 * Looks up the sdv image view and the tv_name TextView, stores them in a LoveCarHolder and clears
 * both on unbind; either lookup throws when its view is missing or of another type.
 */
public class LoveCarAdapter$LoveCarHolder_ViewBinding implements Unbinder {
  private LoveCarAdapter.LoveCarHolder target;

  public LoveCarAdapter$LoveCarHolder_ViewBinding(LoveCarAdapter.LoveCarHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveCarAdapter.LoveCarHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mSdv = null;
    target.mTvName = null;
  }
}
