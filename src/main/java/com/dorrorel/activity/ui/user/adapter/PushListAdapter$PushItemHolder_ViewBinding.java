/*
 * Wires a PushItemHolder to the views in its row: the constructor finds the image, mask and title
 * views under the given root and stores them in the holder's fields. Each lookup fails straight
 * away if its id is absent or the view has another class. unbind sets those fields back to null,
 * and a second call throws.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class PushListAdapter$PushItemHolder_ViewBinding implements Unbinder {
  private PushListAdapter.PushItemHolder target;

  public PushListAdapter$PushItemHolder_ViewBinding(PushListAdapter.PushItemHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mSdvMask = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_mask, "field 'mSdvMask'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PushListAdapter.PushItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mSdvMask = null;
    target.mTvTitle = null;
  }
}
